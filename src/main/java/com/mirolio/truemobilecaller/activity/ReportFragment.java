/*
 * Shows a report screen whose mail button opens a chooser for a plain-text email to a fixed
 * address with the app name as subject, and fills two ad slots that fall back in turn. The top
 * slot tries an Audience Network banner, then an AdMob banner, then a StartApp banner, each shown
 * in adViewContainer. The second slot tries an Audience Network native banner, then an AdMob large
 * banner, and shows img_square if both fail. onDestroy destroys the created ad views, and back
 * returns to TilesActivityCopy.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

public class ReportFragment extends Activity {

    Activity activity;
    ConnectionDetector connection;

    Button mail;

    //admob definition
    FrameLayout MainContainer;
    /**
     * Fallback AdMob banners; they stay null unless their Audience Network ad fails, hence the
     * null checks in onDestroy.
     */
    AdView mAdView, LAdView;
    RelativeLayout adViewContainer;
    ImageView img_square;

    /**
     * Created in onCreate through loadBannerAd, so onDestroy destroys it without a null check.
     */
    private com.facebook.ads.AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_report);

        mail = findViewById(R.id.mail);

        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exceptions from starting the chooser, such as no app to send with, are
                // swallowed.
                try {
                    Intent mailer = new Intent();
                    mailer.setAction(Intent.ACTION_SEND);
                    mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@mailbox.example"});
                    mailer.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    mailer.putExtra(Intent.EXTRA_TEXT, "");
                    mailer.setType("text/plain");
                    startActivity(Intent.createChooser(mailer, "Send Via"));
                } catch (Exception ex) {
                }
            }
        });

        activity = this;
        connection = new ConnectionDetector(this);

        // The SDK is initialized and the test device registered before any ad is requested below.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(FbKeys.FbTestKey);

        //find Id
        MainContainer = findViewById(R.id.MainContainer);
        img_square = findViewById(R.id.img_square);

        loadBannerAd();

        loadNativeBanner();

    }

    private void loadBannerAd() {

        adViewContainer = findViewById(R.id.adViewContainer);

        // Audience Network banner 50 dp tall; it is added to adViewContainer only after it loads.
        adView = new com.facebook.ads.AdView(activity, FbKeys.FbBanner, AdSize.BANNER_HEIGHT_50);

        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // fall back to an AdMob banner
                displayAdmobBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                adViewContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // Request an ad
        adView.loadAd();
    }

    private void displayAdmobBanner() {

        mAdView = new AdView(activity);

        // Every request built here carries the test device from AdmobKeys.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        //  Request for Ads

        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);

        mAdView.loadAd(adRequest);

        // Add Event listner on Ads.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is cleared first so only one banner shows at a time.
                adViewContainer.removeAllViews();
                adViewContainer.addView(mAdView);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // If AdMob fails too, a StartApp banner fills the container as the last fallback.
                adViewContainer.removeAllViews();
                Banner startAppBanner = new Banner(activity);
                adViewContainer.addView(startAppBanner);

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    public void loadNativeBanner() {
        try {
            // Declared final so the listener can render this same ad object once it loads.
            final NativeBannerAd smallNativeBannerAd = new NativeBannerAd(activity, FbKeys.FbNativeBanner);
            NativeAdListener nativeAdListener = new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    displayAdmobLargeBanner();

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback

                    View adView = NativeBannerAdView.render(activity, smallNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                    Log.e("Native Ad", "Loaded");
                    // The rendered 120 dp native view is added to MainContainer.
                    MainContainer.addView(adView);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };
            smallNativeBannerAd.setAdListener(nativeAdListener);
            smallNativeBannerAd.loadAd();

        } catch (Exception e) {

        }

    }

    private void displayAdmobLargeBanner() {
        //Admob Ads show on banner

        LAdView = new AdView(this);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        //  Request for Ads

        LAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        LAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);

        LAdView.loadAd(adRequest);

        // Add Event listner on Ads.
        LAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Replaces anything in MainContainer and hides the placeholder image while the
                // large banner shows.
                MainContainer.removeAllViews();
                img_square.setVisibility(View.GONE);
                MainContainer.addView(LAdView);

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // With both ads failed, MainContainer is emptied and img_square is shown in its
                // place.
                MainContainer.removeAllViews();
                img_square.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banners go with the screen, so no ad callback reaches it after it is gone.
        adView.destroy();
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (LAdView != null) {
            LAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always opens TilesActivityCopy and finishes, replacing the default behavior, since
        // super is not called.
        startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
        finish();
    }
}
