/*
 * Handles a phone broadcast by reading the incoming number from the intent extras. It cuts a
 * two-character country code and a four-character prefix out of that number, then inflates a
 * custom toast layout and looks up its image and two text views.
 */
package com.mirolio.truemobilecaller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DBAdapters;

public class Incomming extends BroadcastReceiver {

	String country_code;
	Cursor c;
	ImageView image;
	DBAdapters dbAdapters;
	TextView location_name;
	TextView provider_name;
	@Override
	public void onReceive(Context context, Intent intent) {

		// getExtras() is not checked for null, so an intent without extras throws here.
		String phonenumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
		LayoutInflater inflater = LayoutInflater.from(context);


		if(phonenumber!=null){
			try
			{   
				// For example, "+9112345" gives country code "91" and number "1234". A number
				// shorter than seven characters throws, and the empty catch swallows it.
				country_code = phonenumber.substring(1, 3);
				String number = phonenumber.substring(3,7);
			} catch(Exception e)
			{
			}


		}

		// The layout is inflated with a null root, so the layout params on the layout's root
		// element are not applied.
		View v = inflater.inflate(R.layout.toast_custom_layout1,null);
		image = v.findViewById(R.id.privider_image);
		provider_name = v.findViewById(R.id.privider);
		location_name = v.findViewById(R.id.location);

	}

}
