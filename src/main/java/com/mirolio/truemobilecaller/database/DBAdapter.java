/*
 * Stores location records (date, latitude, longitude, address) in one SQLite table, and can list
 * or clear them. openDatabase must run before InsertValues, getavalues, DeleteAllRecords or
 * closeDatabase, because they all use the db field that it sets.
 */
package com.mirolio.truemobilecaller.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAdapter extends SQLiteOpenHelper {

	private static final String DB_NAME = "locationdata";
	private static final String TAB_NAME = "locations";
	private static final int VERSION = 1;
	private static final String ROW_ID = "rowid";
	private static final String DATE = "date";
	private static final String LATITUDE = "lat";
	private static final String LONGITUDE = "lon";
	private static final String ADDRESS = "address";
	SQLiteDatabase db;
	/**
	 * Every column is not null, so an insert with a null date, latitude, longitude or address
	 * fails. In that case db.insert returns -1 and does not throw.
	 */
	String CREATE_TABLE = "create table " + TAB_NAME + "("+ DATE + " text not null,"+LATITUDE+" double not null,"+LONGITUDE+" double not null,"+ADDRESS+" text not null)";

	public DBAdapter(Context context) {
		super(context, DB_NAME, null, VERSION);		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file is first created, and builds the table from
		// CREATE_TABLE.
		db.execSQL(CREATE_TABLE);	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDatabase() {
		db = getWritableDatabase(); 
	}
	
	public void closeDatabase() {
		db.close();
	}

	public void InsertValues(String date,Double lat,Double lon,String add){

		ContentValues cv = new ContentValues();
		cv.put(DATE, date);
		cv.put(LATITUDE, lat);
		cv.put(LONGITUDE, lon);
		cv.put(ADDRESS, add);
		db.insert(TAB_NAME, null, cv);

	}

	/**
	 * Returns a cursor over all rows with no ordering clause, and the caller must close it.
	 */
	public Cursor getavalues() {
		String sql = "select * from "+TAB_NAME;
		
		return db.rawQuery(sql, null);
	}

	public void  DeleteAllRecords() {	
		// A null where clause removes every row but keeps the table.
		db.delete(TAB_NAME,null, null);
	}

}
