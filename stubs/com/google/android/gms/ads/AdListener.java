package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' callbacks (an ad service, not rebuilt): each does nothing until
 * overridden.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
