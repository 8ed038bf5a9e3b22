package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mirolio.truemobilecaller.R;

/**
 * Despite the name, an Activity: lists Indian cities with their STD codes.
 */
public class STDCodesFragment extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_codes);
		ListView list = findViewById(R.id.codes_list);
		list.setAdapter(new ArrayAdapter<String>(this, R.layout.spinner_layout, getResources().getStringArray(codes())));
	}

	/**
	 * The string-array this screen lists.
	 */
	protected int codes() {
		return R.array.std_codes;
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
		finish();
	}
}
