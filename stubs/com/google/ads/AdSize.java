/*
 * Stand-in for the AdMob ads SDK, which is not served here. No ad is ever served: every load
 * answers the listener set at that time with NO_FILL, and is logged under the tag "AdMob".
 */
package com.google.ads;

public class AdSize {

	/** Full width of the screen, height by screen size. */
	public static final AdSize SMART_BANNER = new AdSize();
	/** 320 by 50. */
	public static final AdSize BANNER = new AdSize();
}
