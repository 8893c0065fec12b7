/*
 * Opens the suggestion screen with form_url pointed at a Loopback server, picks the second
 * category, types a text and presses send. The body the server received is decoded as a
 * URL-encoded form to check each field. Stopping the server makes the post fail.
 */
package com.lorlarel.messagati;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** NewActivity, started by an intent, posting its form to a server on this machine. */
public class SuggestTest extends AppTest {

	Loopback server;

	@Before
	public void serve() throws Exception {
		server = new Loopback();
		// Only the /form path answers 200 with ok; any other path gets 404.
		server.files.put("/form", "ok");
	}

	@After
	public void stop() {
		server.server.stop(0);
	}

	NewActivity open(String text) {
		Activity grid = launch();
		PreferenceManager.getDefaultSharedPreferences(grid).edit()
				.putString("form_url", server.base + "/form").commit();
		NewActivity screen = Robolectric.buildActivity(NewActivity.class,
				new Intent(grid, NewActivity.class)).setup().get();
		Spinner cats = screen.findViewById(R.id.spinner1);
		// The spinner lists the five categories, and selecting index 1 sends category 2.
		assertEquals(5, cats.getCount());
		cats.setSelection(1);
		((EditText) screen.findViewById(R.id.editText1)).setText(text);
		ReadTest.click(screen, R.id.button1);
		return screen;
	}

	@Test
	public void postsTheSuggestionAndCloses() throws Exception {
		NewActivity screen = open("صباح الخير يا أحلى الناس");
		Map<String, String> form = new HashMap<String, String>();
		for (String field : server.received.split("&")) {
			// The limit of 2 keeps any further equals signs in the value, and a field without one
			// maps to an empty string.
			String[] kv = field.split("=", 2);
			form.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		assertEquals("", form.get("entry.1525461719"));
		assertEquals("2", form.get("entry.1484686955"));
		assertEquals("صباح الخير يا أحلى الناس", form.get("entry.1712169971"));
		assertEquals("New Msg", form.get("entry.2051741261"));
		assertEquals("تم الارسال بنجاح", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void shortTextOrAFailedPostKeepsTheScreenAndBackCloses() {
		NewActivity screen = open("قصيرة");
		// Text under 15 characters is refused before any request is made, so the server receives
		// nothing.
		assertNull(server.received);
		assertEquals("اكتب 15 حرفا على الأقل", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());

		// With the server stopped the post fails: the screen stays open and the send button is
		// enabled again.
		server.server.stop(0);
		((EditText) screen.findViewById(R.id.editText1)).setText("صباح الخير يا أحلى الناس");
		ReadTest.click(screen, R.id.button1);
		assertEquals("تعذر الارسال", ShadowToast.getTextOfLatestToast());
		assertFalse(screen.isFinishing());
		assertTrue(screen.findViewById(R.id.button1).isEnabled());

		ReadTest.click(screen, R.id.button2);
		assertTrue(screen.isFinishing());
	}
}
