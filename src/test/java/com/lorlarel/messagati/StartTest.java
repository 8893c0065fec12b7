/*
 * Checks the first launch: the bundled database is copied to Messag.db in the data folder, and the
 * grid lists five categories, the first with four messages. Help shows only once. A second launch
 * raises no new dialog, so the latest dialog is still the dismissed one.
 */
package com.lorlarel.messagati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import java.io.File;
import android.app.AlertDialog;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorlarel.messagati.main.GridActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {

	@Test
	public void firstRunCopiesDatabaseAndShowsGridWithHelpOnce() {
		Activity grid = launch();
		assertTrue(grid instanceof GridActivity);
		assertTrue(new File(DATA, "Messag.db").exists());

		GridView gv = grid.findViewById(R.id.gridview);
		ListAdapter cells = gv.getAdapter();
		assertEquals(5, cells.getCount());
		for (int i = 0; i < cells.getCount(); i++) {
			CatModel c = (CatModel) cells.getItem(i);
			// Prints each category for inspection; only the assertions below decide the result.
			System.out.println(c.id + " " + c.title + " (" + c.msg_count + ")" + (c.isNew ? " new" : ""));
		}
		assertEquals("مسجات حب", ((CatModel) cells.getItem(0)).title);
		assertEquals("4", ((CatModel) cells.getItem(0)).msg_count);
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(help.isShowing());
		assertEquals(grid.getString(R.string.help_text),
				((TextView) shadowOf(help).getView()).getText().toString());

		// The next start shows the grid without the help.
		help.dismiss();
		launch();
		assertSame(help, ShadowAlertDialog.getLatestAlertDialog());
	}
}
