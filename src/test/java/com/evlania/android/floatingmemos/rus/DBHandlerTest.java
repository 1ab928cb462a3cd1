/*
 * Checks DBHandler against a fresh Robolectric database. Inserts are expected to yield ids 1 and
 * 2, or -1 for a memo without a memoid. Updates and deletes report how many rows they touched. The
 * cursors from select and memoSelect are read without any move, and after drop the table is gone,
 * so the next query throws.
 */
package com.evlania.android.floatingmemos.rus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import java.util.LinkedHashMap;
import java.util.Map;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DBHandlerTest extends MemosTestBase {

	/**
	 * Builds a memo with only its id and text set, which is all these tests compare.
	 */
	private static DBMemoVO memo(String memoid, String edtext) {
		DBMemoVO memo = new DBMemoVO();
		memo.setMemoid(memoid);
		memo.setEdtext(edtext);
		return memo;
	}

	@Test
	public void insertUpdateAndDeleteReturnWhatTheirCommentsSay() {
		DBHandler handler = DBHandler.open(RuntimeEnvironment.getApplication());
		assertEquals(1, handler.insert(memo("M1", "a")));
		assertEquals(2, handler.insert(memo("M2", "b")));
		// A null memoid is expected to be refused with -1, so only the two earlier rows remain.
		assertEquals(-1, handler.insert(memo(null, "c")));

		assertEquals(1, handler.update(memo("M1", "changed")));
		// Updating an id with no row changes nothing and reports 0.
		assertEquals(0, handler.update(memo("M9", "x")));
		Map<String, String> expected = new LinkedHashMap<String, String>();
		expected.put("M1", "changed");
		expected.put("M2", "b");
		assertEquals(expected, rows());

		assertEquals(1, handler.memoDelete("M1"));
		expected.remove("M1");
		assertEquals(expected, rows());
		// With no argument, delete clears every remaining row: one here (M2), then zero on the
		// repeat call.
		assertEquals(1, handler.delete());
		assertEquals(0, handler.delete());
		handler.close();
	}

	@Test
	public void cursorsStartOnTheirFirstRowAndDropRemovesTheTable() {
		DBHandler handler = DBHandler.open(RuntimeEnvironment.getApplication());
		handler.insert(memo("M1", "a"));
		handler.insert(memo("M2", "b"));

		Cursor all = handler.select();
		assertEquals(2, all.getCount());
		// No moveToFirst is called, so this read fails unless the cursor already stands on its
		// first row.
		assertEquals("M1", all.getString(all.getColumnIndex("memoid")));
		Cursor one = handler.memoSelect("M2");
		// M2 was the second insert, so its _id is 2.
		assertEquals(2, one.getInt(one.getColumnIndex("_id")));
		all.close();
		one.close();

		handler.drop();
		// After drop, select has no table to query and must raise SQLiteException.
		try {
			handler.select();
			fail("the table is still there");
		} catch (SQLiteException expected) {
		}
		handler.close();
	}
}
