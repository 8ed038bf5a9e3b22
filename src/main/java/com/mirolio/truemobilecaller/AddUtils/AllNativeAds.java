/*
 * Fills an ad slot with a Facebook native banner and, only when that load reports an error, asks
 * AdMob for a large banner for the same slot. Both loads are asynchronous, so the container
 * changes only later, inside the listener callbacks.
 */
package com.mirolio.truemobilecaller.AddUtils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Native slot chain shared by the screens: a Facebook native banner rendered into the container,
 * then an AdMob LARGE_BANNER on error. A failed AdMob load leaves the container empty.
 */
public class AllNativeAds {

	/**
	 * Returns right after starting the load. Any view already in the container stays there until a
	 * callback changes the slot.
	 */
	public static void FaceBookNativeAd(final Activity activity, final FrameLayout container) {
		final NativeBannerAd nativeBannerAd = new NativeBannerAd(activity, FbKeys.FbNativeBanner);
		nativeBannerAd.setAdListener(new NativeAdListener() {
			@Override
			public void onMediaDownloaded(Ad ad) {
			}

			@Override
			public void onError(Ad ad, AdError adError) {
				// The fallback is reached only through onError. A Facebook ad that loads never
				// triggers an AdMob request.
				displayAdmobLargeBanner(activity, container);
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Adds the rendered view without clearing the container, so any earlier child
				// stays beside it.
				container.addView(NativeBannerAdView.render(activity, nativeBannerAd,
						NativeBannerAdView.Type.HEIGHT_120));
			}

			@Override
			public void onAdClicked(Ad ad) {
			}

			@Override
			public void onLoggingImpression(Ad ad) {
			}
		});
		nativeBannerAd.loadAd();
	}

	private static void displayAdmobLargeBanner(Activity activity, final FrameLayout container) {
		final AdView largeAdView = new AdView(activity);
		largeAdView.setAdSize(AdSize.LARGE_BANNER);
		largeAdView.setAdUnitId(AdmobKeys.AM_Native);
		// The request marks the test device id held in AdmobKeys.
		largeAdView.loadAd(new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build());
		largeAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Clearing first leaves the banner as the only child, replacing any placeholder.
				container.removeAllViews();
				container.addView(largeAdView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Removes every child, including views that were there before FaceBookNativeAd was
				// called.
				container.removeAllViews();
			}
		});
	}
}
