/*
 * Static shortcut that builds a ConnectionDetector for the given context and returns its answer.
 */
package com.mirolio.truemobilecaller.extra;

import android.content.Context;

import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;

/**
 * Whether some network is connected.
 */
public class Network {

	public static boolean isNetworkAvailable(Context context) {
		return new ConnectionDetector(context).isConnectingToInternet();
	}
}
