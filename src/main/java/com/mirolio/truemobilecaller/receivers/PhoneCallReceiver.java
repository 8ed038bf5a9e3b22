package com.mirolio.truemobilecaller.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.mirolio.truemobilecaller.activity.OutgoingActivity;
import com.mirolio.truemobilecaller.database.DatabaseClass;
import com.mirolio.truemobilecaller.telephony.ITelephony;
import com.mirolio.truemobilecaller.telephony.TelecomTelephony;

public class PhoneCallReceiver extends BroadcastReceiver {

	// True from a ringing call until the line is idle again, so off-hook blocks only an answered
	// incoming call and never the user's own outgoing one.
	private static boolean laststate;
	SharedPreferences sp;
	Boolean block_number = false;

	@Override
	public void onReceive(Context context, Intent intent) {
		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		Log.d("Receiving state", state + "");

		String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);

		// A broadcast without a "state" extra throws here.
		if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
			laststate = true;
			callBlocking(context, incomingNumber);

		}
		if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK) && laststate) {
			callBlocking(context, incomingNumber);

		}
		// On IDLE with a known number, OutgoingActivity opens with that number.
		if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
			laststate = false;
			if (incomingNumber != null && incomingNumber.length() > 0) {
				Log.d("state", "CALL_STATE_IDLE" + 0);
				Intent i2 = new Intent(context, OutgoingActivity.class)
						.putExtra("_PHONE_NUMBER", incomingNumber)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i2);
			}

		}
	}

	/**
	 * Ringer and vibration are silenced first so a call about to be ended does not ring. The
	 * closing lines always restore them to what they were, because the catch logs and swallows
	 * every exception.
	 */
	private void callBlocking(Context context, String incomingNumber) {
		Log.d("state", "CALL_STATE_RINGING" + 1);
		sp = context.getSharedPreferences("call_setings", Context.MODE_PRIVATE);

		AudioManager audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		int ringerVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER);
		int notificationVibrate = audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION);
		audioManager.setStreamMute(AudioManager.STREAM_RING, true);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
				AudioManager.VIBRATE_SETTING_OFF);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
				AudioManager.VIBRATE_SETTING_OFF);

		try {

			// Ends the call through TelecomManager. If that fails, the exception is logged, the
			// call is left alone and the sound settings are still restored.
			ITelephony telephonyService = new TelecomTelephony(context);
			block_number = false;
			sp = context.getSharedPreferences("call_setings",
					Context.MODE_PRIVATE);
			// With "isenabled" true every call is ended. Otherwise only a stored number whose call
			// flag column holds "1" and that PhoneNumberUtils.compare matches, even when formatted
			// differently.
			if (!sp.getBoolean("isenabled", false)) {
				Log.d("state", " not blocked");
				DatabaseClass DC1 = new DatabaseClass(context);
				DC1.open();
				Cursor c1 = DC1.getData();
				int iNum1 = c1.getColumnIndex(DC1.columnName()[0]);
				int iCall1 = c1.getColumnIndex(DC1.columnName()[2]);
				c1.moveToFirst();
				// The loop stops at the first match. An empty table leaves block_number false.
				while (!c1.isAfterLast()) {
					if (c1.getString(iCall1).equals("1")
							&& PhoneNumberUtils.compare(incomingNumber,
									c1.getString(iNum1))) {
						block_number = true;
						break;
					} else {
						block_number = false;
					}

					c1.moveToNext();
				}
				c1.close();
				DC1.close();
				Log.d("val", block_number + "");
			} else {
				Log.d("state", "blocked");
				block_number = true;
			}
			if (block_number) {
				audioManager.setStreamMute(AudioManager.STREAM_RING, true);
				telephonyService.endCall();
				audioManager.setStreamMute(AudioManager.STREAM_RING, false);

			}
		} catch (Exception e) {
			Log.e("PhoneCallReceiver", "the call was not blocked", e);
		}
		audioManager.setStreamMute(AudioManager.STREAM_RING, false);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, ringerVibrate);
		audioManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION, notificationVibrate);
	}

}
