package com.evlania.android.floatingmemos.rus;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

//		Description : DB Helper Class
public class DBHelper extends SQLiteOpenHelper 
{
	private final static String TAG = "LogTest";
	private static String dbName = "floatingmemos.db";
	private static int dbVersion = 1;
	
	//		Constructor
	public DBHelper(Context  context)
	{
		super(context, dbName, null, dbVersion);
	}
	//		Constructor
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}
	
	//		Create Database
	@Override
    public void onCreate(SQLiteDatabase db) 
	{
		try
		{
			// memoid is NOT NULL but not unique, so several rows may share one memoid and update
			// or memoDelete then hits them all.
			db.execSQL("CREATE TABLE MEMOS_CONTENT (_id INTEGER PRIMARY KEY AUTOINCREMENT,memoid TEXT NOT NULL,edtext TEXT);");
		}
		catch(Exception e)
		{
			// The failure is thrown on, so version 1 is not committed and the next open retries.
			Log.e(TAG,"Exception in Create SQL", e);
			throw e;
		}
	}

	/**
	 * Nothing is migrated; raising dbVersion alone leaves the old table as it was.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
