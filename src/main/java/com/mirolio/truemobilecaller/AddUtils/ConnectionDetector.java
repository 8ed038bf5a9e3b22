/*
 * Reports whether any network the system knows of is currently connected.
 */
package com.mirolio.truemobilecaller.AddUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells the screens whether to request ads: online means some network reports CONNECTED.
 */
public class ConnectionDetector {

	private Context _context;

	public ConnectionDetector(Context context) {
		this._context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) _context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// Returns at the first CONNECTED network. A missing service, a null array or no
			// connected entry all give false.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (NetworkInfo networkInfo : info)
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
						return true;
		}
		return false;
	}
}
