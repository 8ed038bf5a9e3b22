/*
 * Shows the two stored GPS settings as button labels. Each button hands off to its editor screen
 * and closes this one, so the labels are read again only when this screen is next created.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mirolio.truemobilecaller.R;

/**
 * GPS tracker settings: shows the stored interval and map type, each opening the screen that
 * changes it.
 */
public class Settings_Gps extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_gps);
		Button interval = findViewById(R.id.interval);
		Button mapType = findViewById(R.id.map_type);
		// Uses the same preference file, key and default of 5 that Myservice reads for its update
		// period. With nothing stored, the label reads "Interval: 5 minutes".
		interval.setText("Interval: " + getSharedPreferences("time", MODE_PRIVATE).getInt("time", 5) + " minutes");
		// Shows "normal" until some map type has been saved under "maptype".
		mapType.setText("Map type: " + getSharedPreferences("map", MODE_PRIVATE).getString("maptype", "normal"));
		interval.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings_Gps.this, Interval.class));
				// Finishing drops this screen, so its labels are never left stale behind the
				// editor.
				finish();
			}
		});
		mapType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Settings_Gps.this, MapTypeActivty.class));
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
		finish();
	}
}
