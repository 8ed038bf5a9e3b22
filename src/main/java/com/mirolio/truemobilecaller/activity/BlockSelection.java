/*
 * Lets the user add a number to the block list or go to the list. AddActivity returns the number,
 * and onActivityResult stores it in DatabaseClass.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DatabaseClass;

/**
 * Adds a number to the block list through AddActivity, and opens the list.
 */
public class BlockSelection extends Activity {

	/**
	 * Request code that tells onActivityResult the reply came from AddActivity.
	 */
	private static final int ADD_NUMBER = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_block_selection);
		findViewById(R.id.add_number).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(BlockSelection.this, AddActivity.class), ADD_NUMBER);
			}
		});
		findViewById(R.id.blocked_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BlockSelection.this, BlockedList.class));
				// The list replaces this screen, so back from the list does not return here.
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Canceled replies, other request codes and a missing intent are ignored.
		if (requestCode == ADD_NUMBER && resultCode == RESULT_OK && data != null) {
			String number = data.getStringExtra("value");
			// A null or blank value stores nothing. Surrounding spaces are trimmed, so " 98 " is
			// stored as "98".
			if (number != null && number.trim().length() > 0) {
				// A fresh helper is used for each insert. open must run before InsertData, because
				// InsertData writes through the handle that open sets. A number already listed is
				// replaced with both flags on.
				DatabaseClass DC = new DatabaseClass(this);
				DC.open();
				DC.InsertData(number.trim());
				DC.close();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back always goes to MainActivity and drops this screen.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}
}
