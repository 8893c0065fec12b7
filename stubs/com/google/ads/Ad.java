/*
 * Stand-in for the AdMob ads SDK, which is not served here. No ad is ever served: every load
 * answers the listener set at that time with NO_FILL, and is logged under the tag "AdMob".
 */
package com.google.ads;

/** Anything that shows ads: a banner or an interstitial. */
public interface Ad {
}
