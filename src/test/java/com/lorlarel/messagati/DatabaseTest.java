/*
 * Exercises DatabaseManager2's inserts, read flags, deletes and duplicate removal directly on the
 * database the app copies on first launch; the before step triggers that copy by launching the
 * grid.
 */
package com.lorlarel.messagati;

import static org.junit.Assert.*;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** DatabaseManager2's writes on the bundled database. */
public class DatabaseTest extends AppTest {

	Activity grid;

	@Before
	public void install() {
		grid = launch();
	}

	/**
	 * Finds a category by ID in the list, failing the test when it is absent.
	 */
	static CatModel cat(List<CatModel> cats, String id) {
		for (CatModel c : cats)
			if (c.id.equals(id))
				return c;
		throw new AssertionError("no category " + id);
	}

	@Test
	public void batchContinuesIdsAndIsTheOnlyNewContent() throws Exception {
		DatabaseManager2.addMessages(Arrays.asList(ReadTest.message("أول", "3")), grid);
		DatabaseManager2.addMessages(Arrays.asList(ReadTest.message("ثان", "4"),
				ReadTest.message("ثالث", "4")), grid);
		// Each batch continues the IDs: 18145 for the first batch, then 18146 and 18147. Only the
		// latest batch counts as new. So category 3 is not marked new, while category 4 is, and
		// its count rises from 3 to 5.
		List<CatModel> fresh = DatabaseManager2.getNewMessages(grid);
		assertEquals(2, fresh.size());
		assertEquals("18146", fresh.get(0).id);
		assertEquals("18147", fresh.get(1).id);
		List<CatModel> cats = DatabaseManager2.getCats(grid);
		assertTrue(cat(cats, "4").isNew);
		assertEquals("5", cat(cats, "4").msg_count);
		assertFalse(cat(cats, "3").isNew);
		assertEquals("4", cat(cats, "3").msg_count);
	}

	@Test
	public void categoryStaysNewUntilItsLastNewMessageIsRead() throws Exception {
		DatabaseManager2.addMessages(Arrays.asList(ReadTest.message("ثان", "4"),
				ReadTest.message("ثالث", "4")), grid);
		// Reading 18145 still leaves 18146 unread, so category 4 stays new; reading 18146, its
		// last new message, clears the mark.
		DatabaseManager2.setMessageRead("18145", "4", grid);
		assertTrue(cat(DatabaseManager2.getCats(grid), "4").isNew);
		DatabaseManager2.setMessageRead("18146", "4", grid);
		assertFalse(cat(DatabaseManager2.getCats(grid), "4").isNew);
	}

	@Test
	public void deletionAndDuplicateRemoval() throws Exception {
		// ID 999 matches nothing and is passed over; removing 210 and 211 leaves category 5 with
		// one message, 209.
		DatabaseManager2.deleteMessages(grid, Arrays.asList("210", "211", "999"));
		assertEquals("1", cat(DatabaseManager2.getCats(grid), "5").msg_count);

		// Two more copies of message 209, one with spaces around it: the highest ID is kept.
		DatabaseManager2.addMessages(Arrays.asList(ReadTest.message(" من جد وجد ومن زرع حصد ", "5"),
				ReadTest.message("من جد وجد ومن زرع حصد", "1")), grid);
		DatabaseManager2.deleteRepeatedMessages(grid);
		List<CatModel> left = DatabaseManager2.getMessages(grid, "5");
		assertEquals(0, left.size());
		// The texts match once trimmed, so 209 and the spaced copy 18145 in category 5 both go,
		// and category 1 keeps 18146.
		assertEquals("18146", DatabaseManager2.getMessages(grid, "1").get(0).id);
	}
}
