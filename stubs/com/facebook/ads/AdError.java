package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's error: every request of the stand-ins ends in "no fill".
 */
public class AdError {

    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
