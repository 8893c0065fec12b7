/*
 * Stand-in for the AdMob ads SDK, which is not served here. No ad is ever served: every load
 * answers the listener set at that time with NO_FILL, and is logged under the tag "AdMob".
 */
package com.google.ads;

public interface AdListener {
	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onPresentScreen(Ad ad);

	void onDismissScreen(Ad ad);

	void onLeaveApplication(Ad ad);
}
