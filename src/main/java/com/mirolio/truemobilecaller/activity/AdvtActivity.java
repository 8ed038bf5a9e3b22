/*
 * onCreate sets up StartApp, the Facebook SDK and a Facebook test device, then checks
 * connectivity. When online, it loads a Facebook interstitial that shows itself as soon as it
 * loads, and a Facebook error switches to an AdMob interstitial that does the same. Each
 * dismissal, the AdMob load failure and the offline case end in callHome.
 */
package com.mirolio.truemobilecaller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.widget.RelativeLayout;

import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * Splash screen that tries one interstitial, Facebook first and then AdMob, and always ends in
 * the home menu, HomePage. Offline it skips the ads.
 */
public class AdvtActivity extends AppCompatActivity {
    /**
     * Set only after a Facebook load error.
     */
    private static InterstitialAd interstitial;
    ConnectionDetector cd;
    com.facebook.ads.InterstitialAd interstitialAd;

    /////////////////////// Fb Add///////////////////////
    public void loadInterstitialAd() {
        interstitialAd = new com.facebook.ads.InterstitialAd(this, FbKeys.FbInter);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown as soon as it loads, so it covers the splash layout without any
                // user action.
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();
    }

    /////////////////////// AdMob Ad///////////////////////
    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(AdmobKeys.AMINTERTITIAL);


        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Turns off StartApp's own splash ad before moving on after an AdMob failure.
                StartAppAd.disableSplash();
                callHome();
                Log.e("AM", "Add Error");


            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                interstitial.show();

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }


        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, FbKeys.startAppKey, true);

        setContentView(R.layout.activity_splash);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(FbKeys.FbTestKey);

        Display display = getWindowManager().getDefaultDisplay();
        int sw = display.getWidth();
        // A square whose side is eight percent of the screen width, using integer math: a 1080 px
        // wide screen gives 8640 / 100 = 86 px.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                sw * 8 / 100, sw * 8 / 100);


        try {
            cd = new ConnectionDetector(this);

            // When offline, no ad is requested and the screen goes home directly.
            if (cd.isConnectingToInternet()) {
                loadInterstitialAd();
            } else {
                callHome();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void callHome() {
        // The Handler is created on the main thread, so the start runs there after 100 ms. finish
        // removes the splash, so back from HomePage does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(AdvtActivity.this, HomePage.class);
                startActivity(i);
                AdvtActivity.this.finish();
            }
        }, 100);
    }


}
