package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request (an ad service, not rebuilt).
 */
public class AdRequest {

    /** The error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
