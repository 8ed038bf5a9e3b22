/*
 * Holds the FB interstitial, native, native banner and banner placement ids and a StartApp app id,
 * all as mutable static strings.
 */
package com.mirolio.truemobilecaller.gateway;

public class FbKeys {
    public static String FbInter = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    public static String startAppKey = "YOUR_STARTAPP_APP_ID";
    public static String FbNativeBanner = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static String FbBanner = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static String FbNative = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static String FbTestKey = "";
}
