package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's settings: test devices change nothing here.
 */
public class AdSettings {

    public static void addTestDevice(String deviceIdHash) {
    }
}
