package com.mirolio.truemobilecaller.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the host starts online (its mobile network is CONNECTED); offline, it reports no
 * network at all.
 */
final class Connectivity {

    static void set(boolean online) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setDefaultNetworkActive(online);
    }
}
