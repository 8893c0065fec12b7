/*
 * Stand-in for Google Tag Manager, which is not served here. As the real service serves a
 * container's values from the network, this one reads them, on refresh(), as a JSON object of keys
 * and values from <tagmanager.server>/<container id>, the base address being the system property
 * tagmanager.server (for example http://127.0.0.1:8080). The fetch runs on the calling thread.
 */
package com.google.tagmanager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class Container {

	public enum RefreshType {
		SAVED, NETWORK
	}

	/**
	 * The library's enum has more failure kinds than these three.
	 */
	public enum RefreshFailure {
		NO_NETWORK, NETWORK_ERROR, SERVER_ERROR
	}

	public interface Callback {
		void containerRefreshBegin(Container container, RefreshType refreshType);

		void containerRefreshSuccess(Container container, RefreshType refreshType);

		void containerRefreshFailure(Container container, RefreshType refreshType,
				RefreshFailure refreshFailure);
	}

	private final TagManager manager;
	final String id;
	private final Callback callback;
	private JSONObject values = new JSONObject();

	Container(TagManager manager, String id, Callback callback) {
		this.manager = manager;
		this.id = id;
		this.callback = callback;
	}

	/** The value as text, or "" when the container has no such key. */
	public String getString(String key) {
		return values.optString(key, "");
	}

	/** The value as a number, or 0 when it is missing or not a number. */
	public double getDouble(String key) {
		return values.optDouble(key, 0);
	}

	public void refresh() {
		// Always NETWORK here; the library also reports loads of the saved container as SAVED.
		callback.containerRefreshBegin(this, RefreshType.NETWORK);
		String base = System.getProperty("tagmanager.server");
		if (base == null) {
			callback.containerRefreshFailure(this, RefreshType.NETWORK, RefreshFailure.NO_NETWORK);
			return;
		}
		try {
			InputStream in = new URL(base + "/" + id).openStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0)
				body.write(buffer, 0, n);
			in.close();
			values = new JSONObject(body.toString("UTF-8"));
		} catch (IOException e) {
			callback.containerRefreshFailure(this, RefreshType.NETWORK, RefreshFailure.NETWORK_ERROR);
			return;
		} catch (JSONException e) {
			callback.containerRefreshFailure(this, RefreshType.NETWORK, RefreshFailure.SERVER_ERROR);
			return;
		}
		callback.containerRefreshSuccess(this, RefreshType.NETWORK);
	}

	public void close() {
		manager.closed(this);
	}
}
