package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for Facebook's analytics logger (not rebuilt): nothing is logged or sent.
 */
public class AppEventsLogger {

    public static void activateApp(Context context) {
    }
}
