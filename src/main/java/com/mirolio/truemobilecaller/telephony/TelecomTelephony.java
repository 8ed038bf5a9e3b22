package com.mirolio.truemobilecaller.telephony;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;

/**
 * Ends, answers and silences calls through TelecomManager; each needs the phone permissions the
 * manifest asks for, and an API level that has it.
 */
@SuppressLint("MissingPermission")
public class TelecomTelephony implements ITelephony {

	private final TelecomManager telecomManager;

	public TelecomTelephony(Context context) {
		telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
	}

	@Override
	public boolean endCall() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && telecomManager.endCall();
	}

	@Override
	public void answerRingingCall() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			telecomManager.acceptRingingCall();
		}
	}

	@Override
	public void silenceRinger() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			telecomManager.silenceRinger();
		}
	}
}
