package com.lorlarel.messagati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The background update, with the Tag Manager container and the message files served from this
 * machine.
 */
public class UpdateTest extends AppTest {

	Loopback server;

	@Before
	public void serve() throws Exception {
		server = new Loopback();
		System.setProperty("tagmanager.server", server.base);
	}

	@After
	public void stop() {
		server.server.stop(0);
		System.clearProperty("tagmanager.server");
	}

	/**
	 * more is pasted just before the closing brace, so it must start with a comma; ad_type and
	 * curr_app_ver go out as strings.
	 */
	void container(int msgVersion, String more) {
		server.files.put("/GTM-XXXXXX", "{\"admob_mersal\":\"ca-app-pub-1/2\",\"ad_size\":\"1\",\"top10\":\"210,209\","
				+ "\"ad_type\":\"2\",\"curr_app_ver\":\"41\",\"curr_app_ver_log\":\"نسخة جديدة\","
				+ "\"curr_app_ver_url\":\"http://127.0.0.1/app.apk\",\"msg_version\":\"" + msgVersion + "\","
				+ "\"msg69\":\"" + server.base + "/m69\",\"msg70\":\"" + server.base + "/m70\"" + more + "}");
	}

	static NetworkInfo connected(int type) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
				NetworkInfo.State.CONNECTED);
	}

	static void connect(Context context, int type) {
		// idle() after sending lets the work started by the broadcast run before the caller
		// asserts.
		Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		intent.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connected(type));
		context.sendBroadcast(intent);
		idle();
	}

	static List<Notification> notifications(Context context) {
		return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.getAllNotifications();
	}

	@Test
	public void downloadsEachMissingFileAndNotifies() {
		Activity grid = launch();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(grid);
		// Stored data is at 68 and the container says 70, so /m69 and then /m70 are both needed.
		assertEquals(68, prefs.getInt("dbv", 0));
		container(70, "");
		// The newline and byte order mark ahead of the JSON must not stop this file from loading.
		server.files.put("/m69", "\n\uFEFF{\"d\":[{\"type\":\"2\",\"id\":\"6\",\"title\":\"نكت\"},"
				+ "{\"type\":\"1\",\"msg\":\"نكتة اليوم\",\"cat\":\"6\"},{\"type\":\"3\",\"id\":\"210, 211\"}]}");
		server.files.put("/m70", "{\"d\":[{\"type\":\"1\",\"msg\":\"صباح التحديث\",\"cat\":\"2\"},"
				+ "{\"type\":\"1\",\"msg\":\"صباح النشاط\",\"cat\":\"2\"}]}");

		connect(grid, ConnectivityManager.TYPE_WIFI);

		assertEquals(70, prefs.getInt("dbv", 0));
		assertEquals("ca-app-pub-1/2", prefs.getString("admob", null));
		assertEquals("210,209", prefs.getString("top10", null));
		// The strings "2" and "41" from the container end up stored as ints.
		assertEquals(2, prefs.getInt("ad_type", 0));
		assertEquals(41, prefs.getInt("curr_app_ver", 0));
		assertEquals("نسخة جديدة", prefs.getString("curr_app_ver_log", null));
		assertEquals("نكت", DatabaseManager2.getCatTitle(grid, "6"));
		assertEquals("نكتة اليوم", DatabaseManager2.getMessages(grid, "6").get(0).title);
		assertEquals(1, DatabaseManager2.getMessages(grid, "5").size());
		List<CatModel> fresh = DatabaseManager2.getNewMessages(grid);
		// Only the two messages of /m70 come back as new, in file order.
		assertEquals(2, fresh.size());
		assertEquals("صباح التحديث", fresh.get(0).title);

		List<Notification> posted = notifications(grid);
		assertEquals(1, posted.size());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());

		// The grid's new button now opens the downloaded messages.
		ReadTest.click(grid, R.id.btn_new);
		ContentActivity news = (ContentActivity) follow(grid);
		assertEquals("2/1", ReadTest.counter(news));
	}

	@Test
	public void oneOffMessageWhenUpToDateIsShownOnce() {
		Activity grid = launch();
		// msg_version equals the stored 68, so the notification comes from the one-off fields;
		// msg_type is a number here, and msg_url becomes the link.
		container(68, ",\"msg_id\":\"5\",\"msg_type\":2,\"msg_text\":\"زوروا موقعنا\","
				+ "\"msg_url\":\"http://127.0.0.1/news\"");
		connect(grid, ConnectivityManager.TYPE_MOBILE);
		List<Notification> posted = notifications(grid);
		assertEquals(1, posted.size());
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://127.0.0.1/news", open.getDataString());
		assertEquals(5, PreferenceManager.getDefaultSharedPreferences(grid).getInt("msg_id", 0));

		((NotificationManager) grid.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
		// msg_id 5 is now stored, so the same container must not post again; the earlier cancelAll
		// makes any repost show.
		connect(grid, ConnectivityManager.TYPE_MOBILE);
		assertTrue(notifications(grid).isEmpty());
	}

	@Test
	public void failedFileStopsTheChainAndKeepsVersion() {
		Activity grid = launch();
		container(70, "");
		// /m70 is not served, so the chain stops after /m69: dbv stays at 69 and nothing is
		// posted.
		server.files.put("/m69", "{\"d\":[{\"type\":\"1\",\"msg\":\"أول\",\"cat\":\"1\"}]}");
		connect(grid, ConnectivityManager.TYPE_WIFI);
		assertEquals(69, PreferenceManager.getDefaultSharedPreferences(grid).getInt("dbv", 0));
		assertEquals(5, DatabaseManager2.getMessages(grid, "1").size());
		assertTrue(notifications(grid).isEmpty());
	}

	@Test
	public void whenToUpdateSkipsTheWrongNetwork() {
		Activity grid = launch();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(grid);
		container(68, "");
		// Both the active network and the broadcast say Wi-Fi, so only when_to_update differs
		// between the two halves.
		shadowOf((ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				connected(ConnectivityManager.TYPE_WIFI));
		prefs.edit().putString("when_to_update", "1").commit();
		connect(grid, ConnectivityManager.TYPE_WIFI);
		// With "1" no container value is stored on Wi-Fi; with "2" it is.
		assertNull(prefs.getString("admob", null));

		prefs.edit().putString("when_to_update", "2").commit();
		connect(grid, ConnectivityManager.TYPE_WIFI);
		assertEquals("ca-app-pub-1/2", prefs.getString("admob", null));
	}
}
