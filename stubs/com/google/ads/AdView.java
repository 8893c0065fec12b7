/*
 * Stand-in for the AdMob ads SDK, which is not served here. No ad is ever served: every load
 * answers the listener set at that time with NO_FILL.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** A banner: a plain view that stays empty. */
public class AdView extends View implements Ad {

	private AdListener listener;

	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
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
