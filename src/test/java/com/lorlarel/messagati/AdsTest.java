/*
 * Checks three things: every screen puts an ad banner as the first child of its adPanel; the grid
 * requests an interstitial; and sharing and each screen's start and stop reach the tracker. The
 * tracker and ad output is read from Robolectric's captured log lines by tag.
 */
package com.lorlarel.messagati;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.ads.AdView;
import com.lorlarel.messagati.main.GridActivity;

import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends AppTest {

	/**
	 * Joins every captured message of one tag with newlines, so a single contains check can match
	 * any logged line.
	 */
	static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	static void hasBanner(Activity screen) {
		assertTrue(((ViewGroup) screen.findViewById(R.id.adPanel)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void everyScreenHasItsBannerAndIsTracked() {
		Activity grid = launch();
		hasBanner(grid);
		assertTrue(log("AdMob").contains("interstitial " + grid.getString(R.string.admob_full)));
		ContentActivity reader = ReadTest.openReader(grid, 0);
		hasBanner(reader);
		ReadTest.click(reader, R.id.btn_share);
		assertTrue(log("EasyTracker").contains("send {category=Share, action=1: مسجات حب, label=18144, value=null}"));
		ReadTest.click(grid, R.id.btn_custom);
		hasBanner(follow(grid));
		hasBanner(Robolectric.buildActivity(NewActivity.class, new Intent(grid, NewActivity.class)).setup().get());

		// Pausing and stopping a fresh grid puts a stop line for GridActivity in the tracker log
		// checked below.
		Robolectric.buildActivity(GridActivity.class).setup().pause().stop();
		String tracked = log("EasyTracker");
		for (String screen : new String[] { "GridActivity", "msg.MessagesListActivity", "ContentActivity",
				"custom.CustomeMessageActivity", "NewActivity" })
			assertTrue(screen, tracked.contains("start com.lorlarel.messagati." + screen.replace("Grid", "main.Grid")));
		assertTrue(tracked.contains("stop com.lorlarel.messagati.main.GridActivity"));
	}
}
