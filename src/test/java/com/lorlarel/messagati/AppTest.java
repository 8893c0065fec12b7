/*
 * Serves as the base for the app's Robolectric tests. Each test starts from an empty data folder
 * and runs async tasks inline. Screens are reached the way the app reaches them, by building the
 * activity named in the last intent a screen started. The helpers drain the main looper before and
 * after each hop, so posted work has finished.
 */
package com.lorlarel.messagati;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as a user would: from its launcher, following each screen it starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static final File DATA = new File("/data/data/com.lorlarel.messagati");

	@Before
	public void freshInstall() {
		// The host creates the app's data folder on install; the database goes in it.
		File[] old = DATA.listFiles();
		if (old != null)
			for (File f : old)
				f.delete();
		DATA.mkdirs();
		// Running AsyncTasks on the calling thread makes background loads finish before the test
		// reads their results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void idle() {
		// Advances the paused main looper by half a second, running posted tasks and any delayed
		// ones that fall due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
	}

	/** Starts the launcher and lands on the screen it opens. */
	static Activity launch() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		return follow(splash);
	}

	/** Opens the screen that the given one started last. */
	static Activity follow(Activity from) {
		idle();
		Intent next = shadowOf(from).getNextStartedActivity();
		Activity a = (Activity) Robolectric.buildActivity(
				classOf(next), next).setup().get();
		idle();
		return a;
	}

	/** The text on the reader's current page. */
	static String pageText(android.support.v4.view.ViewPager pager) {
		return ((android.widget.TextView) pager.findViewWithTag(pager.getCurrentItem())
				.findViewById(R.id.text1)).getText().toString();
	}

	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
