/*
 * Holds the AdMob native, interstitial and home banner ad unit ids as mutable static strings.
 */
package com.mirolio.truemobilecaller.gateway;

public class AdmobKeys {
	
	public static String AM_Native = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
	public static String AMINTERTITIAL = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
	public static String AMBANNERONHOME = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	public static String AdmobTestKey = "";
}
