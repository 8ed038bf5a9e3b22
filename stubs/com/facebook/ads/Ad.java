package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): what every ad is.
 */
public interface Ad {
}
