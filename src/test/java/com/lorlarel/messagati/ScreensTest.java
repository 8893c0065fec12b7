/*
 * Covers the remaining screens. The first is the custom message styler, with its empty-text
 * warning, style list and preview, and hand-off to copy, share and SMS. The others are the
 * settings screen, the upgrade prompt driven by stored version preferences, and the help button.
 * typeCustom is the shared entry that opens the styler from the grid and presses its style button.
 */
package com.lorlarel.messagati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlarel.messagati.custom.CustomeMessageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

	/** The grid's custom message screen with the text typed and button1 pressed. */
	static CustomeMessageActivity typeCustom(String text) {
		Activity grid = launch();
		ReadTest.click(grid, R.id.btn_custom);
		CustomeMessageActivity custom = (CustomeMessageActivity) follow(grid);
		((EditText) custom.findViewById(R.id.editText2)).setText(text);
		ReadTest.click(custom, R.id.button1);
		return custom;
	}

	@Test
	public void customMessageStyledAndHandedOn() {
		// Empty text only raises a toast; the latest dialog is still one without a list, so no
		// style list opened.
		CustomeMessageActivity custom = typeCustom("");
		assertEquals("اكتب نص الرسالة اولا", ShadowToast.getTextOfLatestToast());
		assertNull("no list of styles", ShadowAlertDialog.getLatestAlertDialog().getListView());

		((EditText) custom.findViewById(R.id.editText2)).setText("سلام Ali");
		ReadTest.click(custom, R.id.button1);
		ListView styles = ShadowAlertDialog.getLatestAlertDialog().getListView();
		// Eleven styles are offered; each list item is the styled preview, which equals the
		// applied result for a short text.
		assertEquals(11, styles.getCount());
		Object preview = styles.getItemAtPosition(6);
		ReadTest.choose(6);
		String styled = ((TextView) custom.findViewById(R.id.text1)).getText().toString();
		assertEquals(preview, styled);
		assertTrue(styled.endsWith("\u03b1\u2113\u03b9"));

		ReadTest.click(custom, R.id.btn_copy);
		ClipboardManager clip = (ClipboardManager) custom.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(styled, clip.getPrimaryClip().getItemAt(0).getText().toString());
		// Both share buttons hand the styled text on through a chooser's wrapped intent.
		for (int button : new int[] { R.id.btn_share, R.id.btn_whats }) {
			ReadTest.click(custom, button);
			Intent chooser = shadowOf(custom).getNextStartedActivity();
			assertEquals(styled, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT)
					.getStringExtra(Intent.EXTRA_TEXT));
		}
		ReadTest.click(custom, R.id.btn_send);
		assertEquals(styled, shadowOf(custom).getNextStartedActivity().getStringExtra("sms_body"));
	}

	@Test
	public void upsideDownStyleTurnsEachLetterOnce() {
		CustomeMessageActivity custom = typeCustom("bdnu");
		// Each letter is replaced once: u becomes n and n becomes U, and the n produced from u is
		// not turned again into U.
		assertEquals("pPUn", ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(1));
		ReadTest.choose(1);
		assertEquals("pPUn", ((TextView) custom.findViewById(R.id.text1)).getText().toString());
	}

	@Test
	public void previewOfALongTextIsItsStyledStart() {
		CustomeMessageActivity custom = typeCustom("كل عام وأنتم بخير وسعادة ومحبة");
		String preview = (String) ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0);
		ReadTest.choose(0);
		String styled = ((TextView) custom.findViewById(R.id.text1)).getText().toString();
		// A long text's preview is cut short, so the applied result is longer and begins with the
		// preview.
		assertTrue(styled.length() > preview.length());
		assertTrue(styled.startsWith(preview));
	}

	@Test
	public void customTextReadsInDayAndNightStyle() {
		for (int style : new int[] { 1, 2 }) {
			PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
					.putInt("style", style).commit();
			CustomeMessageActivity custom = typeCustom("عيد");
			ReadTest.choose(0);
			TextView text = (TextView) custom.findViewById(R.id.text1);
			// The ratio of the lighter to the darker luminance, each plus 0.05, must reach 3 in
			// both styles; white on black, for example, gives 1.05 / 0.05 = 21.
			float fore = Color.luminance(text.getCurrentTextColor());
			float back = Color.luminance(((ColorDrawable) text.getBackground()).getColor());
			float contrast = (Math.max(fore, back) + 0.05f) / (Math.min(fore, back) + 0.05f);
			assertTrue("style " + style + ": contrast " + contrast, contrast >= 3);
		}
	}

	@Test
	public void settingsStoreWhatTheUpdateReads() {
		Activity grid = launch();
		ReadTest.click(grid, R.id.btn_play);
		MersalSetting settings = (MersalSetting) follow(grid);
		ListView rows = settings.getListView();
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		idle();
		// The first row opens the update-time list, whose second entry stores 2; clicking the
		// second row turns update_notify from true to false.
		ReadTest.choose(1);
		rows.performItemClick(rows.getChildAt(1), 1, 1);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(grid);
		assertEquals("2", prefs.getString("when_to_update", null));
		assertFalse(prefs.getBoolean("update_notify", true));
	}

	@Test
	public void upgradePromptOffersStoreAndLink() {
		Activity first = launch();
		// Storing a version, a log and a link, then launching again, raises the upgrade dialog
		// with the log as its message.
		PreferenceManager.getDefaultSharedPreferences(first).edit().putInt("curr_app_ver", 41)
				.putString("curr_app_ver_log", "إصلاحات وتحسينات")
				.putString("curr_app_ver_url", "http://127.0.0.1/messagati.apk").commit();
		Activity grid = launch();
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("إصلاحات وتحسينات", shadowOf(upgrade).getMessage().toString());
		upgrade.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The positive button opens the store page for this package, and the neutral button opens
		// the stored link.
		assertEquals("market://details?id=com.lorlarel.messagati",
				shadowOf(grid).getNextStartedActivity().getDataString());
		upgrade.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("http://127.0.0.1/messagati.apk", shadowOf(grid).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpButtonShowsHelp() {
		Activity grid = launch();
		// The first launch shows help on its own, so that dialog is dismissed before the button's
		// help is checked.
		ShadowAlertDialog.getLatestAlertDialog().dismiss();
		ReadTest.click(grid, R.id.btn_sett);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals(grid.getString(R.string.help_text), ((TextView) shadowOf(help).getView()).getText().toString());
	}
}
