/*
 * Checks both typed places, then opens a maps directions web URL built from them. The static ask
 * helper is also used by FindAddress.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mirolio.truemobilecaller.R;

/**
 * Opens the directions from one typed place to another in a maps app.
 */
public class FindRoute extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_route);
		final EditText from = findViewById(R.id.from);
		final EditText to = findViewById(R.id.to);
		findViewById(R.id.find_route).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String start = from.getText().toString().trim();
				String end = to.getText().toString().trim();
				// The start is checked first, so at most one dialog appears per click, even when
				// both fields are empty.
				if (start.length() == 0) {
					ask(FindRoute.this, "Please enter the starting place");
				} else if (end.length() == 0) {
					ask(FindRoute.this, "Please enter the destination");
				} else {
					// Each place is encoded separately, so a "&" typed inside a place cannot split
					// the query into extra parameters.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&origin="
							+ Uri.encode(start) + "&destination=" + Uri.encode(end))));
				}
			}
		});
	}

	/**
	 * Asks for a missing entry, as the number locator's dialogs do.
	 */
	static void ask(Activity activity, String message) {
		// Package-private and static, so other screens in this package can show the same dialog
		// with their own message.
		AlertDialog.Builder b = new AlertDialog.Builder(activity);
		b.setTitle("Confirm");
		b.setMessage(message);
		b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// OK only dismisses the dialog. The fields keep their text, so the user can fill
				// in what is missing.
				dialog.cancel();
			}
		});
		b.create().show();
	}

	@Override
	public void onBackPressed() {
		// Back returns to the tiles menu rather than to whatever screen opened this one.
		startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
		finish();
	}
}
