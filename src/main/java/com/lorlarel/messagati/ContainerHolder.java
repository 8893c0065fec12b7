/*
 * Keeps one container in a static field shared across the process; it is null until setContainer
 * is first called.
 */
package com.lorlarel.messagati;

import com.google.tagmanager.Container;

/**
 * Holds the container of the latest network refresh for NetworkStateReceiver's steps.
 */
public class ContainerHolder {

	private static Container container;

	public static Container getContainer() {
		return container;
	}

	public static void setContainer(Container c) {
		container = c;
	}
}
