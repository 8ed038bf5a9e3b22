/*
 * Sends the trimmed address to any app that handles a geo URI. An empty entry gets the shared
 * confirm dialog instead.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mirolio.truemobilecaller.R;

/**
 * Looks a typed address up in a maps app.
 */
public class FindAddress extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_address);
		final EditText address = findViewById(R.id.address);
		findViewById(R.id.find_address).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String place = address.getText().toString().trim();
				// Text made only of spaces counts as empty after trim.
				if (place.length() == 0) {
					FindRoute.ask(FindAddress.this, "Please enter an address");
				} else {
					// The 0,0 point with a q query asks for a search by text. Uri.encode turns "12
					// Main St" into "12%20Main%20St".
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place))));
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
		finish();
	}
}
