/*
 * Stand-in for the AdMob ads SDK, which is not served here. No ad is ever served: every load
 * answers the listener set at that time with NO_FILL, and is logged under the tag "AdMob".
 */
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
		/**
		 * The SDK has further codes besides NO_FILL.
		 */
		NO_FILL
	}

	/** Test devices only matter to a served ad, and none is served. */
	public AdRequest addTestDevice(String device) {
		return this;
	}
}
