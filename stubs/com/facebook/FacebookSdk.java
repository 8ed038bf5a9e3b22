package com.facebook;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK (an ad and analytics service, not rebuilt): initialising does
 * nothing.
 */
public class FacebookSdk {

    public static void sdkInitialize(Context context) {
    }
}
