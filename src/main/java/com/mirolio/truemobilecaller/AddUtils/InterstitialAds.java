/*
 * Keeps one interstitial ad ready in shared static state and shows it between two screens. A
 * request loads a Facebook interstitial. A Facebook load error starts an AdMob interstitial, and
 * an AdMob load failure starts a StartApp ad. AdShowQue records the source screen, the target
 * class and the fail mode, then shows the first loaded ad, checking Facebook, then AdMob, then
 * StartApp. That ad's close callback opens the target and starts the next Facebook load. When no
 * ad is ready, the method navigates at once. Every field is static, so all callers share one queue
 * and the latest caller's source and destination.
 */
package com.mirolio.truemobilecaller.AddUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class InterstitialAds {

    /**
     * Used to build every ad and to start the next screen. Each AdRequestQue or AdShowQue call
     * overwrites it.
     */
    static Context mContext;
    /**
     * The close callbacks read source, destination and Fail through changeActivity, so they always
     * use the values from the most recent AdShowQue.
     */
    private static Activity source;
    private static Class destination;
    private static String Fail;
    private static com.facebook.ads.InterstitialAd FbInterstitialAd;
    /**
     * Stays null until a Facebook load error runs displayAdmobInter.
     */
    private static com.google.android.gms.ads.InterstitialAd AmInterstitialAd = null;

    /**
     * AdRequestFlag is true while a load chain has been started and not yet used by a show.
     * AdLoadedFlag is set true with each request and reset to false by the load callbacks and when
     * an ad is shown.
     */
    public static boolean AdRequestFlag = false, AdLoadedFlag = false;
    private static StartAppAd startAppAd;


    /**
     * Starts a load only when none is pending, so repeated calls before a show keep the Facebook
     * ad that is already loading.
     */
    public static void AdRequestQue(Context context) {
        mContext = context;
        if (!AdRequestFlag) {
            AdRequestFlag = true;
            AdLoadedFlag = true;
            loadFbInterstitialAd();
        }
    }

    public static void AdShowQue(Context context, Activity src, Class dest, String fail) {
        mContext = context;
        source = src;
        destination = dest;
        Fail = fail;

        // A true flag means an earlier call started a load, so an ad may be ready now. Otherwise
        // the else branch starts a load for the next call and navigates without an ad.
        if (AdRequestFlag) {
            try {
                // Shown ads clear both flags here, and their own close callbacks do the
                // navigation, not this method.
                if (FbInterstitialAd.isAdLoaded()) {
                    FbInterstitialAd.show();
                    AdRequestFlag = false;
                    AdLoadedFlag = false;
                    Fail = fail;
                } else if (AmInterstitialAd.isLoaded()) {
                    AmInterstitialAd.show();
                    AdRequestFlag = false;
                    AdLoadedFlag = false;
                    Fail = fail;
                } else if (startAppAd.isReady()) {
                    AdRequestFlag = false;
                    AdLoadedFlag = false;
                    StartAppShowAds();
                } else {
                    // Nothing is ready yet, so the method navigates without an ad. The request
                    // stays pending so a later call can show the ad that is still loading.
                    changeActivity(source, destination);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            Fail = fail;
            AdRequestFlag = true;
            AdLoadedFlag = true;
            loadFbInterstitialAd();
            changeActivity(source, destination);
        }
    }


    /////////////////////////////fb add/////////////////////////////////////


    private static void loadFbInterstitialAd() {

        // Each load creates a new Facebook ad that replaces the previous one. Its listener is what
        // moves the chain on to AdMob or to the next screen.
        FbInterstitialAd = new InterstitialAd(mContext, FbKeys.FbInter);

        FbInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Facebook", "Ad failed to load");
                displayAdmobInter();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                AdLoadedFlag = false;
                Log.e("Facebook", "Ad Loaded successfully");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Re-arms the flags, moves to the saved destination and preloads the next ad, so
                // the following AdShowQue has one to show.
                AdRequestFlag = true;
                AdLoadedFlag = true;
                changeActivity(source, destination);
                loadFbInterstitialAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

        });
        FbInterstitialAd.loadAd();
    }


    //////////////////////////Am add//////////////////////////////////////

    private static void displayAdmobInter() {

        try {

            AmInterstitialAd = new com.google.android.gms.ads.InterstitialAd(mContext);
            AmInterstitialAd.setAdUnitId(AdmobKeys.AMINTERTITIAL);

        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The request is tagged with the test device id from AdmobKeys.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();

        try {
            AmInterstitialAd.loadAd(adRequest);
            AmInterstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    AdRequestFlag = true;
                    AdLoadedFlag = true;
                    changeActivity(source, destination);
                    loadFbInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    try {
                        // StartApp is the last fallback. Exceptions from starting it are only
                        // printed.
                        StartAppLoadAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("Admob", "Ad failed to load");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdLoadedFlag = false;
                    Log.e("AM", "Ad Loaded successfully");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {

        }

    }

    //////////////////////////change to other activity///////////////////

    private static void changeActivity(Activity activity, Class destination) {
        // Starts the target through the shared mContext. The source activity is finished only when
        // the fail mode equals "FAIL" in any letter case, so any other value leaves it on the back
        // stack.
        Intent i = new Intent(activity, destination);
        mContext.startActivity(i);

        if (Fail.equalsIgnoreCase("FAIL")) {
            activity.finish();
        }
    }

    ////////////////Start ap add //////////////////////////////////////

    private static void StartAppLoadAds() {
        // Each fallback creates a new StartAppAd, which replaces the one that AdShowQue checks
        // with isReady.
        startAppAd = new StartAppAd(mContext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                AdLoadedFlag = false;
                Log.e("Start", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // Clearing AdRequestFlag sends the next AdShowQue into its else branch, which
                // starts a fresh Facebook load.
                AdRequestFlag = false;
                AdLoadedFlag = false;
                Log.e("Start", "onFailedToReceiveAd");
            }
        });
    }

    /**
     * Needs startAppAd from StartAppLoadAds. AdShowQue calls this only after isReady returns true.
     */
    private static void StartAppShowAds() {
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adHidden");
                AdRequestFlag = true;
                AdLoadedFlag = true;
                changeActivity(source, destination);
                loadFbInterstitialAd();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "adNotDisplayed");
            }
        });
    }
}
