/*
 * Holds the lookup database. createDataBase builds it from a shipped script, openDataBase opens it
 * read-only by file path, and close shuts both that handle and the helper's own.
 */
package com.mirolio.truemobilecaller.database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The number lookup database, made the first time from the SQL script shipped in the assets
 * (one statement a line).
 */
public class MyDatabase extends SQLiteOpenHelper {

	private static final String DB_NAME = "truecall.db";
	private static final String SCRIPT = "truecall.sql";
	private static final int VERSION = 1;
	private final Context myContext;
	private SQLiteDatabase myDataBase;

	public MyDatabase(Context context) {
		super(context, DB_NAME, null, VERSION);
		this.myContext = context;
	}

	/**
	 * Runs the shipped script once; an existing database is left alone.
	 */
	public void createDataBase() throws IOException {
		// The check is on the file alone, so once the database exists the script is never run
		// again.
		if (myContext.getDatabasePath(DB_NAME).exists()) {
			return;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(myContext.getAssets().open(SCRIPT), "UTF-8"));
		// The helper creates an empty database here, since its onCreate does nothing. The script
		// supplies every table.
		SQLiteDatabase db = getWritableDatabase();
		// All statements share one transaction, so they commit together only after
		// setTransactionSuccessful has run.
		db.beginTransaction();
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				// Each non-blank line is executed as one complete statement, so a statement broken
				// over several lines would fail.
				if (line.trim().length() > 0) {
					db.execSQL(line);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			reader.close();
			// Closes the helper's writable handle, which leaves the file ready for openDataBase.
			close();
		}
	}

	public void openDataBase() throws SQLException {
		// Opens the file directly, not through the helper, so getWritableDatabase and this handle
		// are separate connections.
		myDataBase = SQLiteDatabase.openDatabase(myContext.getDatabasePath(DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
	}

	@Override
	public synchronized void close() {
		// Null until openDataBase has run, so close also works on a database that was never
		// opened.
		if (myDataBase != null) {
			myDataBase.close();
		}
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
