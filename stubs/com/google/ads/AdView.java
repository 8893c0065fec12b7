/*
 * Stand-in for the AdMob ads SDK, which is not served here. No ad is ever served: every load
 * answers the listener set at that time with NO_FILL, and is logged under the tag "AdMob".
 */
package com.google.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

/** A banner: a plain view that stays empty. */
public class AdView extends View implements Ad {

	private final String adUnitId;
	private AdListener listener;

	/**
	 * The size is ignored here; the SDK lays the banner out by it.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i("AdMob", "banner " + adUnitId + ": no fill");
		if (listener != null)
			listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
	}

	public void destroy() {
	}

	/** No ad is shown, so the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
