package com.startapp.android.publish.adsCommon;

/**
 * Stand-in for StartApp's ad (an ad service, not rebuilt).
 */
public class Ad {
}
