package com.evlania.android.floatingmemos.rus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

//		Description : DB Handler Class
public class DBHandler
{
	/**
	 * One writable connection is opened per handler and kept until close; every method below runs
	 * against it.
	 */
	private SQLiteDatabase db;
	private DBHelper helper;

	//		Constructor
	private DBHandler(Context context)
	{
		helper = new DBHelper(context);
		// getWritableDatabase runs DBHelper.onCreate on first use, so the MEMOS_CONTENT table
		// exists before any query here.
		db = helper.getWritableDatabase();
	}
	
	//		Open Database
	public static DBHandler open(Context context)throws SQLException
	{
		return new DBHandler(context);
	}
	//		Close Database
	public void close()
	{
		helper.close();
	}
	
	//		Delete all datas in Database
	public long delete()
	{
		// A null where clause removes every row; the return value is the number of rows deleted, 0
		// on an empty table.
		return db.delete("MEMOS_CONTENT", null, null);
	}
	//		Drop the memo table
	public void drop()
	{
		// After this the table is gone and every other method here fails until the table is
		// created again.
		db.execSQL("drop table " + "MEMOS_CONTENT");
	}
		
	//		Insert values to Database
	public long insert(DBMemoVO memo)
	{
		ContentValues values = new ContentValues();
		values.put("memoid", memo.getMemoid());
		values.put("edtext", memo.getEdtext());
		
		// Returns the new row's _id, or -1 if the insert fails, for example when memoid is null
		// and the NOT NULL rule rejects it.
		return db.insert("MEMOS_CONTENT", null, values);
	}
	//		Delete data in database by memoid
	public long memoDelete(String memoid)
	{
		return db.delete("MEMOS_CONTENT", "memoid=?", new String[]{memoid});
	}
	
	//		Select cursor by memoid
	public Cursor memoSelect(String memoid)throws SQLException
	{
		Cursor cursor = db.query(true, "MEMOS_CONTENT", new String[] {"_id"},
								"memoid=?", new String[] { memoid }, null, null, null, null);
		
		if( cursor != null)
		{
			// The cursor is handed back already on its first row; on an empty result moveToFirst
			// returns false and the cursor stays before the first row.
			cursor.moveToFirst();
		}
		
		return cursor;
	}
	
	//		Return data in the all database
	public Cursor select()throws SQLException
	{
		//		Query All Data In Database
		Cursor cursor = db.query(true, "MEMOS_CONTENT", new String[] {"_id","memoid","edtext"},
								null, null, null, null, null, null);
		
		//		Cursor has rows
		if( cursor != null)
		{
			cursor.moveToFirst();
		}
		
		return cursor;
	}
	
	//		Update data with DB Value Object
	public long update(DBMemoVO memo)
	{
		String where = "memoid=?";
		String[] whereArgs = {memo.getMemoid()};
		
		ContentValues values = new ContentValues();
		values.put("edtext",memo.getEdtext());
		
		// Only edtext changes; the row is found by memoid, and the return value is the number of
		// rows changed, 0 if that memoid has no row.
		return db.update("MEMOS_CONTENT", values, where, whereArgs);
	}
}
