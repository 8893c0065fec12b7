/*
 * Walks the reading path from the grid. It covers a category's message list and its search filter,
 * and the paged reader with its counter, jump and random buttons. It also covers the style, text
 * size and panel toggles, sharing and text decorations, favourites, the top list and new messages.
 * The static helpers here open screens, click, and read dialogs; the package's other tests share
 * them.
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
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlarel.messagati.msg.MessagesListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ReadTest extends AppTest {

	/**
	 * These are texts of the first category's messages: FIRST is page 1, DREAM page 2 and NIGHT
	 * page 3.
	 */
	static final String FIRST = "قلبي يبتسم كلما ذكرت اسمك";
	static final String DREAM = "أنت الحلم الذي لا أريد أن أصحو منه";
	static final String NIGHT = "بعدك عني يطول الليل وقربك يقصره";

	/** Grid → the first category's message list. */
	static MessagesListActivity openList(Activity grid) {
		GridView gv = grid.findViewById(R.id.gridview);
		gv.performItemClick(gv.getChildAt(0), 0, 0);
		return (MessagesListActivity) follow(grid);
	}

	/** Grid → first category's list → the reader at the list's row. */
	static ContentActivity openReader(Activity grid, int row) {
		MessagesListActivity list = openList(grid);
		ListView lv = list.getListView();
		// The row is taken from the list's child views, so it must be one of the rows currently
		// laid out.
		lv.performItemClick(lv.getChildAt(row), row, 0);
		return (ContentActivity) follow(list);
	}

	/** The list's row count once the filter, run on its own thread, has given n rows. */
	static int filtered(ListView lv, int n) throws InterruptedException {
		// Polls up to 100 times, 20 ms apart. It returns whatever count it reached even if that
		// never equals n, so the caller's assertion reports the actual number.
		for (int i = 0; i < 100 && lv.getAdapter().getCount() != n; i++) {
			Thread.sleep(20);
			idle();
		}
		return lv.getAdapter().getCount();
	}

	static String counter(Activity reader) {
		return ((Button) reader.findViewById(R.id.btn_loc)).getText().toString();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	/**
	 * Builds a bare message with only its text and category, as addMessages takes them; the
	 * database assigns the ID.
	 */
	static CatModel message(String text, String cat) {
		CatModel m = new CatModel();
		m.title = text;
		m.cat_id = cat;
		return m;
	}

	static int icon(Activity a, int id) {
		// Reads back the drawable resource the button's image was created from, so icons can be
		// compared by resource ID.
		return shadowOf(((ImageButton) a.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	static void choose(int item) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		ListView items = d.getListView();
		// Clicks an item of the latest dialog's list by position, then lets the main looper
		// deliver the choice.
		items.performItemClick(items.getChildAt(item), item, item);
		idle();
	}

	@Test
	public void categoryListSearchAndReader() throws Exception {
		MessagesListActivity list = openList(launch());
		ListView lv = list.getListView();
		assertEquals(4, lv.getAdapter().getCount());

		list.findViewById(R.id.btn_search).performClick();
		EditText search = list.findViewById(R.id.editText1);
		assertEquals(View.VISIBLE, search.getVisibility());
		// Each edit filters the whole category again, so a shorter text widens the list.
		search.setText("الحلم");
		assertEquals(1, filtered(lv, 1));
		search.setText("ال");
		assertEquals(3, filtered(lv, 3));
		search.setText("الحلم");
		assertEquals(1, filtered(lv, 1));
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		ContentActivity reader = (ContentActivity) follow(list);
		// The counter shows the message's position in the whole category, 2 of 4, not its row in
		// the one-row filtered list.
		assertEquals("4/2", counter(reader));
		assertEquals(DREAM, pageText(reader.findViewById(R.id.pager)));

		list.findViewById(R.id.btn_play).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void readerPagesStyleSizeAndPanel() {
		ContentActivity reader = openReader(launch(), 0);
		ViewPager pager = reader.findViewById(R.id.pager);
		assertEquals("4/1", counter(reader));
		assertEquals(FIRST, pageText(pager));

		click(reader, R.id.btn_loc);
		AlertDialog go = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the jump dialog with its field unchanged leaves the reader on page 1.
		go.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("4/1", counter(reader));
		click(reader, R.id.btn_loc);
		go = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(go).getView()).setText("3");
		go.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("4/3", counter(reader));
		assertEquals(NIGHT, pageText(pager));

		click(reader, R.id.btn_ran);
		assertNotEquals(1, pager.getCurrentItem());

		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(reader);
		assertEquals(R.drawable.sun, icon(reader, R.id.btn_style));
		click(reader, R.id.btn_style);
		// Style 1 is the default and shows the sun icon; one click stores style 2 and shows the
		// moon.
		assertEquals(2, prefs.getInt("style", 1));
		assertEquals(R.drawable.moon, icon(reader, R.id.btn_style));

		TextView text = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.text1);
		float size = text.getTextSize();
		click(reader, R.id.btn_zoom_in);
		// Each zoom step changes the text size by 2 and saves it as msize, so zooming in and then
		// out restores the stored size.
		assertEquals(size + 2, text.getTextSize(), 0.01);
		assertEquals(size + 2, prefs.getFloat("msize", 0), 0.01);
		click(reader, R.id.btn_zoom_out);
		assertEquals(size, prefs.getFloat("msize", 0), 0.01);

		View panel = reader.findViewById(R.id.buttom_panel);
		click(reader, R.id.btn);
		// The btn toggle hides the bottom panel and swaps gear_blue for gear; a second click
		// restores both.
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(R.drawable.gear, icon(reader, R.id.btn));
		click(reader, R.id.btn);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(R.drawable.gear_blue, icon(reader, R.id.btn));
	}

	@Test
	public void shareSendCopyAndTextMenu() {
		ContentActivity reader = openReader(launch(), 0);
		ViewPager pager = reader.findViewById(R.id.pager);

		click(reader, R.id.btn_share);
		// The share button starts a chooser whose wrapped intent carries the current page's text.
		Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(FIRST, share.getStringExtra(Intent.EXTRA_TEXT));
		click(reader, R.id.btn_whats);
		share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// This button sends the same text through a chooser aimed at one package.
		assertEquals("com.whatsapp", share.getPackage());
		assertEquals(FIRST, share.getStringExtra(Intent.EXTRA_TEXT));
		click(reader, R.id.btn_send);
		// The send button's intent passes the text as sms_body.
		assertEquals(FIRST, shadowOf(reader).getNextStartedActivity().getStringExtra("sms_body"));
		click(reader, R.id.btn_copy);
		ClipboardManager clip = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(FIRST, clip.getPrimaryClip().getItemAt(0).getText().toString());

		// The page is drawn on screen, decorated, then double tapped for the menu's last item.
		TextView text = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.text1);
		text.draw(new android.graphics.Canvas(
				android.graphics.Bitmap.createBitmap(100, 100, android.graphics.Bitmap.Config.ARGB_8888)));
		click(reader, R.id.btn_format);
		choose(0);
		assertNotEquals(FIRST, pageText(pager));
		long t = android.os.SystemClock.uptimeMillis();
		// Two taps at the same point, each 50 ms long and 70 ms apart, fall within the system's
		// double-tap timeout.
		for (int[] e : new int[][] { { 0, MotionEvent.ACTION_DOWN }, { 50, MotionEvent.ACTION_UP },
				{ 120, MotionEvent.ACTION_DOWN }, { 170, MotionEvent.ACTION_UP } })
			text.dispatchTouchEvent(MotionEvent.obtain(t, t + e[0], e[1], 10, 10, 0));
		idle();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(5, menu.getListView().getCount());
		// Once the page is decorated, the menu's fifth item, at index 4, restores the undecorated
		// text.
		assertEquals("النص الأصلي", menu.getListView().getItemAtPosition(4));
		choose(4);
		assertEquals(FIRST, pageText(pager));
	}

	@Test
	public void decorationsRestyleThePageAndTheLastRestores() {
		ContentActivity reader = openReader(launch(), 0);
		ViewPager pager = reader.findViewById(R.id.pager);
		click(reader, R.id.btn_format);
		// The format dialog lists twelve decorations. Index 9 is checked by the first ten
		// characters it produces, and index 11, the last, restores the original.
		assertEquals(12, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
		choose(9);
		assertEquals("\u0642\u0640\u2665\u0640\u0644\u064e\u0628\u0640\u2665\u0640", pageText(pager).substring(0, 10));
		click(reader, R.id.btn_format);
		choose(11);
		assertEquals(FIRST, pageText(pager));
	}

	@Test
	public void favouritesFromReaderToGridAndBack() {
		Activity grid = launch();
		ContentActivity reader = openReader(grid, 0);
		click(reader, R.id.btn_fav);
		// org_heart marks a favourite page; paging to a page that is not a favourite shows the
		// plain heart again.
		assertEquals(R.drawable.ic_action_org_heart, icon(reader, R.id.btn_fav));
		reader.<ViewPager>findViewById(R.id.pager).setCurrentItem(2);
		assertEquals(R.drawable.ic_action_heart, icon(reader, R.id.btn_fav));
		click(reader, R.id.btn_fav);
		reader.<ViewPager>findViewById(R.id.pager).setCurrentItem(1);
		click(reader, R.id.btn_fav);
		// Pages 1, 3 and 2 of category 1 are now favourites.
		assertEquals(3, DatabaseManager2.getFavMessages(reader, "1").size());

		click(grid, R.id.btn_fav);
		assertEquals(R.drawable.ic_action_org_heart, icon(grid, R.id.btn_fav));
		GridView gv = grid.findViewById(R.id.gridview);
		// With favourites on, the grid shows a single cell holding all favourite messages, with a
		// count of 3.
		assertEquals(1, gv.getAdapter().getCount());
		assertEquals("3", ((CatModel) gv.getAdapter().getItem(0)).msg_count);
		gv.performItemClick(gv.getChildAt(0), 0, 0);
		// The favourites cell skips the message list and opens the reader directly.
		ContentActivity favs = (ContentActivity) follow(grid);
		assertEquals("3/1", counter(favs));
		assertEquals(NIGHT, pageText(favs.findViewById(R.id.pager)));
		assertEquals(View.VISIBLE, favs.findViewById(R.id.btn_ran).getVisibility());
		click(favs, R.id.btn_fav);
		// Below three pages the random button hides, as it does at the start.
		assertEquals(View.GONE, favs.findViewById(R.id.btn_ran).getVisibility());
		// Each removal here drops the page from the reader: 3 pages become 2, then 1. Removing the
		// last page closes the reader and leaves no favourites.
		click(favs, R.id.btn_fav);
		assertEquals("1/1", counter(favs));
		assertFalse(favs.isFinishing());
		click(favs, R.id.btn_fav);
		assertTrue(favs.isFinishing());
		assertTrue(DatabaseManager2.getFavMessages(reader, "1").isEmpty());
	}

	@Test
	public void topMessagesFromDefaultIdsOrSetting() {
		Activity grid = launch();
		click(grid, R.id.btn_send);
		ContentActivity top = (ContentActivity) follow(grid);
		// Without a top10 setting, the top list shows five default messages.
		assertEquals("5/1", counter(top));
		assertEquals(DREAM, pageText(top.findViewById(R.id.pager)));
		assertEquals("مسجات حب", ((TextView) top.findViewById(R.id.textView11)).getText().toString());

		// top10 holds comma-separated message IDs in display order, so 210 is page 1.
		PreferenceManager.getDefaultSharedPreferences(grid).edit().putString("top10", "210,209").commit();
		// btn_bm reads the same top10 setting that btn_send's list does.
		click(grid, R.id.btn_bm);
		top = (ContentActivity) follow(grid);
		assertEquals("2/1", counter(top));
		assertEquals("الصبر مفتاح الفرج", pageText(top.findViewById(R.id.pager)));
	}

	@Test
	public void newMessagesOrNotice() throws Exception {
		Activity grid = launch();
		click(grid, R.id.btn_new);
		// With no new messages, a notice dialog appears and no screen starts.
		assertEquals("لا توجد مسجات جديدة حاليا",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(grid).getNextStartedActivity());

		DatabaseManager2.addMessages(java.util.Arrays.asList(message("صباح جديد", "2"),
				message("صباح آخر", "2")), grid);
		click(grid, R.id.btn_new);
		ContentActivity news = (ContentActivity) follow(grid);
		// The two added messages open in the reader in insertion order, headed by their category's
		// name.
		assertEquals("2/1", counter(news));
		assertEquals("صباح جديد", pageText(news.findViewById(R.id.pager)));
		assertEquals("صباح الخير", ((TextView) news.findViewById(R.id.textView11)).getText().toString());
	}
}
