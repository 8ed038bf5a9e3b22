package com.mirolio.truemobilecaller.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The block list: one row a number, with its message and call flags stored as "1" or "0". Call
 * open before any other method.
 */
public class DatabaseClass extends SQLiteOpenHelper {

	private static final String DB_NAME = "blocklist";
	private static final String TAB_NAME = "numbers";
	private static final int VERSION = 1;
	private static final String NUMBER = "number";
	private static final String MSG = "msg";
	private static final String CALL = "call";
	SQLiteDatabase db;

	public DatabaseClass(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TAB_NAME + "(" + NUMBER + " text primary key," + MSG + " text not null," + CALL + " text not null)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void open() {
		db = getWritableDatabase();
	}

	/**
	 * The column names of the number, the message flag and the call flag, in that order.
	 */
	public String[] columnName() {
		return new String[] { NUMBER, MSG, CALL };
	}

	public Cursor getData() {
		return db.query(TAB_NAME, columnName(), null, null, null, null, null);
	}

	/**
	 * Stores the number with both flags on; a number already listed is stored again that way.
	 */
	public void InsertData(String number) {
		ContentValues cv = new ContentValues();
		cv.put(NUMBER, number);
		cv.put(MSG, "1");
		cv.put(CALL, "1");
		db.insertWithOnConflict(TAB_NAME, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void EditMSG(String number, boolean value) {
		edit(number, MSG, value);
	}

	public void EditCALL(String number, boolean value) {
		edit(number, CALL, value);
	}

	private void edit(String number, String column, boolean value) {
		ContentValues cv = new ContentValues();
		cv.put(column, value ? "1" : "0");
		db.update(TAB_NAME, cv, NUMBER + "=?", new String[] { number });
	}

	public void DeleteData(String number) {
		db.delete(TAB_NAME, NUMBER + "=?", new String[] { number });
	}
}
