/*
 * Stand-in for Google Tag Manager, which is not served here. As the real service serves a
 * container's values from the network, this one reads them, on refresh(), as a JSON object of keys
 * and values from <tagmanager.server>/<container id>, the base address being the system property
 * tagmanager.server (for example http://127.0.0.1:8080). The fetch runs on the calling thread.
 */
package com.google.tagmanager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class TagManager {

	private static TagManager instance;

	private final Map<String, Container> containers = new HashMap<String, Container>();

	public static synchronized TagManager getInstance(Context context) {
		if (instance == null)
			instance = new TagManager();
		return instance;
	}

	/** The open container of that id, or null when none is open. */
	public synchronized Container getContainer(String containerId) {
		return containers.get(containerId);
	}

	public synchronized Container openContainer(String containerId, Container.Callback callback) {
		// Nothing loads until refresh() here, whereas the library starts loading the container
		// when it is opened.
		Container container = new Container(this, containerId, callback);
		containers.put(containerId, container);
		return container;
	}

	synchronized void closed(Container container) {
		if (containers.get(container.id) == container)
			containers.remove(container.id);
	}
}
