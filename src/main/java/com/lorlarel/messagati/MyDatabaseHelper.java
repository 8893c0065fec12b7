/*
 * Creates and versions the SQLite database "WhatsPhoto", which holds categories, links and recent
 * entries. onCreate builds the CATS, LINKS and RECENT tables, then the VRECENT view that joins
 * RECENT to LINKS. When the stored version is older than 3, onUpgrade drops all of these and
 * rebuilds them, discarding every stored row.
 */
package com.lorlarel.messagati;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDatabaseHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "WhatsPhoto";
	private static final int DATABASE_VERSION = 3;

	/**
	 * Category ids are supplied on insert rather than generated. IS_NEW defaults to 0.
	 */
	private String CATS_TABLE = "CREATE TABLE "+"[CATS]"+" ("+"[ID]"+" INTEGER  NOT NULL PRIMARY KEY "+","+"[TITLE]"+" TEXT  NOT NULL"+","+"[IS_NEW]"+" INTEGER DEFAULT 0" +")";

	/**
	 * CATS_ID holds a category id. IS_FAV defaults to 0 and IMAGE_TYPE to 1.
	 */
	private String LINKS_TABLE = "CREATE TABLE "+"[LINKS]"+" ("+"[ID]"+" INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT"+","+"[URL]"+" TEXT  NOT NULL"+","+"[CATS_ID]"+" INTEGER"
		+", [IS_FAV] INTEGER DEFAULT 0" +",[IMAGE_TYPE] INTEGER DEFAULT 1"+ ")";

	private static final String DATABASE_CREATE_Recent = "create table RECENT ([ID] INTEGER  NOT NULL PRIMARY KEY AUTOINCREMENT,LINK_ID INTEGER not null);";


	/**
	 * Gives each recent entry its link's columns, with the RECENT row id exposed as ID. The view
	 * must be created after both tables exist.
	 */
	private String VLINK_VIEW = "CREATE VIEW [VRECENT] AS "
		+" SELECT RECENT.LINK_ID,"
		+"  LINKS.URL "
		+" , LINKS.CATS_ID, LINKS.IS_FAV, LINKS.IMAGE_TYPE,RECENT.ID AS ID FROM RECENT, LINKS ON RECENT.LINK_ID = LINKS.ID";



	public MyDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.v("MyDatabaseHelper.class.getName()", "Create");
		db.execSQL(CATS_TABLE);
		db.execSQL(LINKS_TABLE);

		db.execSQL(DATABASE_CREATE_Recent);

		db.execSQL(VLINK_VIEW);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.v(MyDatabaseHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");

		// SQLite table names ignore case, so "Links" drops the LINKS table.
		db.execSQL("DROP TABLE IF EXISTS Links");
		db.execSQL("DROP TABLE IF EXISTS CATS");
		db.execSQL("DROP TABLE IF EXISTS RECENT");

		try{
		// An error while dropping the view is swallowed, so the rebuild still runs.
		db.execSQL("DROP VIEW IF EXISTS VRECENT");
		}catch(Exception e){}
		onCreate(db);

	}

}
