/*
 * Starts the grid screen and finishes at once, so the launcher screen does not stay on the back
 * stack and Back from the grid does not return to it.
 */
package com.lorlarel.messagati;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorlarel.messagati.main.GridActivity;

/**
 * The launcher, also opened by the "messages updated" notification. It hands over to the category
 * grid and closes.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, GridActivity.class));
		finish();
	}
}
