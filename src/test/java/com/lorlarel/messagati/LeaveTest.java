/*
 * Drives Back on the grid. From the favourites view, Back returns to the five categories without
 * being counted. After that, three exit questions declined in turn lead to the rate prompt on the
 * fourth Back. The prompt's neutral button resets backs, keeps rated false and closes the app. An
 * interstitial loads on exit only after rated has become true.
 */
package com.lorlarel.messagati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class LeaveTest extends AppTest {

	/**
	 * Presses Back, lets the main looper run, and returns the dialog it raised.
	 */
	static AlertDialog back(Activity grid) {
		grid.onBackPressed();
		idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	/**
	 * True when any AdMob log line starts with interstitial; callers clear the log first so that
	 * earlier launches do not count.
	 */
	static boolean interstitialLoaded() {
		return ShadowLog.getLogsForTag("AdMob").stream()
				.anyMatch(l -> l.msg.startsWith("interstitial"));
	}

	@Test
	public void backAsksThreeTimesThenRateThenExitWithInterstitial() {
		Activity grid = launch();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(grid);
		ReadTest.click(grid, R.id.btn_fav);
		grid.onBackPressed();
		assertEquals(5, ((GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());
		assertEquals(R.drawable.ic_action_heart, ReadTest.icon(grid, R.id.btn_fav));
		// Leaving the favourites view is not counted toward the exit prompts.
		assertEquals(0, prefs.getInt("backs", 0));

		for (int i = 1; i <= 3; i++) {
			AlertDialog exit = back(grid);
			assertEquals("هل تريد إغلاق البرنامج؟", shadowOf(exit).getMessage().toString());
			press(exit, DialogInterface.BUTTON_NEGATIVE);
		}
		AlertDialog rate = back(grid);
		assertEquals(grid.getString(R.string.rate_message), shadowOf(rate).getMessage().toString());
		press(rate, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(0, prefs.getInt("backs", -1));
		assertFalse(prefs.getBoolean("rated", true));
		assertTrue(grid.isFinishing());

		grid = launch();
		ShadowLog.clear();
		press(back(grid), DialogInterface.BUTTON_POSITIVE);
		assertTrue(grid.isFinishing());
		assertFalse(interstitialLoaded());

		grid = launch();
		back(grid);
		back(grid);
		press(back(grid), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(prefs.getBoolean("rated", false));
		grid = launch();
		ShadowLog.clear();
		AlertDialog exit = back(grid);
		assertEquals("هل تريد إغلاق البرنامج؟", shadowOf(exit).getMessage().toString());
		press(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(interstitialLoaded());
		assertTrue(grid.isFinishing());
	}
}
