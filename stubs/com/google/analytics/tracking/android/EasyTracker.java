/*
 * Stand-in for the Google Analytics tracker, which is not served here. It logs what it is given
 * under the tag "EasyTracker" and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

	private static EasyTracker instance;

	/**
	 * The context is ignored; the library reads its settings through it.
	 */
	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
		Log.i("EasyTracker", "start " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i("EasyTracker", "stop " + activity.getClass().getName());
	}

	public void send(Map<String, String> params) {
		Log.i("EasyTracker", "send " + params);
	}
}
