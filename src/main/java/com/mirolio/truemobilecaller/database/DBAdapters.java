/*
 * Wraps MyDatabase with read-only lookups. Call createDatabase first, then open, which stores a
 * readable handle in db for the three query methods. The queries find truecall rows by number and
 * country code or by number alone, and Messages rows by Cat_ID. Each one returns a cursor that has
 * already been moved to its first row.
 */
package com.mirolio.truemobilecaller.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

/*
 * 
 * Manages opening/closing the database, Setting 
 * up the SQLiteOpenHelper 
 */

public class DBAdapters {

	MyDatabase dataBase;
	Context context;
	SQLiteDatabase db;
	public DBAdapters(Context context) {
		this.context = context;
		dataBase = new MyDatabase(context);
	}

	public DBAdapters createDatabase() {
		try {
			dataBase.createDataBase();
		} catch (IOException mIOException) {
			Log.e("error", mIOException.toString() + "  UnableToCreateDatabase");
			// The IOException is logged and rethrown as an Error, so the caller does not have to
			// declare it and is stopped unless it catches Error.
			throw new Error("UnableToCreateDatabase");
		}
		return this;
	}

	public DBAdapters open() throws SQLException {
		try {
			// The helper is opened and closed before getReadableDatabase is called. If open is
			// never called, db stays null and every query fails with a NullPointerException.
			dataBase.openDataBase();
			dataBase.close();
			db = dataBase.getReadableDatabase();
		} catch (SQLException mSQLException) {
			Log.e("error", "open >>" + mSQLException.toString());
			throw mSQLException;
		}
		return this;
	}

	public void close() {
		dataBase.close();
	}



	public Cursor get_details(String number,String country_code) {

		Log.d("database_Receiver", country_code+"\n"+number);

		try {
			String sql ="select  *  from truecall where number=? and countrycode=?";

			// Values are passed as bound parameters. String.valueOf turns a null argument into the
			// text "null" rather than binding SQL NULL.
			Cursor mCur = db.rawQuery(sql, new String[] { String.valueOf(number), String.valueOf(country_code) });
			if (mCur != null) {
				// From the start position, moveToNext lands on the first row. When nothing
				// matches, the cursor ends up after the last row, so callers should check before
				// reading columns.
				mCur.moveToNext();
			}
			return mCur;
		} catch (SQLException mSQLException) {
			Log.e("ccc", "getTestData >>"+ mSQLException.toString());
			throw mSQLException;
		}
	}


	public Cursor get_details_main(String number) {
		try {
			String sql ="select  *  from truecall where number=?";

			// Matches on number alone, so one number can return rows from several country codes.
			Cursor mCur = db.rawQuery(sql, new String[] { String.valueOf(number) });
			if (mCur != null) {
				mCur.moveToNext();
			}
			return mCur;
		} catch (SQLException mSQLException) {
			Log.e("ccc", "getTestData >>"+ mSQLException.toString());
			throw mSQLException;
		}
	}

	public Cursor get_messages(String id) {



		try {
			String sql ="select  *  from Messages where Cat_ID=?";

			// The id is bound as text and compared against Cat_ID.
			Cursor mCur = db.rawQuery(sql, new String[] { String.valueOf(id) });
			if (mCur != null) {
				mCur.moveToNext();
			}
			return mCur;
		} catch (SQLException mSQLException) {
			Log.e("ccc", "getTestData >>"+ mSQLException.toString());
			throw mSQLException;
		}
	}





}
