/*
 * Shows a choice of four intervals (5, 20, 30 or 60) and saves the chosen one as an int under key
 * "time" in the private preferences file "time". Any change to a radio button saves that button's
 * value and returns to Settings_Gps. The cancel icon and the back key also return there, but save
 * nothing. While the screen is open, a banner is loaded into adViewContainer. It tries Facebook
 * first, falls back to AdMob if that errors, and falls back to a StartApp banner if AdMob also
 * fails.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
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
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

public class Interval extends Activity {
    Activity activity;
    ConnectionDetector connection;
    /**
     * Facebook banner. It is built in loadBannerAd and added to adViewContainer only once it
     * reports a load.
     */
    private AdView adView;        //Facebook
    /**
     * AdMob banner. It is created only after the Facebook banner reports an error.
     */
    com.google.android.gms.ads.AdView mAdView;
    FrameLayout MainContainer;
    RelativeLayout adViewContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_interval);
        RadioButton time1 = findViewById(R.id.radioButton11);
        RadioButton time2 = findViewById(R.id.radioButton22);
        RadioButton time3 = findViewById(R.id.radioButton33);
        RadioButton time4 = findViewById(R.id.radioButton44);
        ImageView cancelButton = findViewById(R.id.canceltime);
        final SharedPreferences sp = getSharedPreferences("time", MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // The default is 5 when nothing has been saved yet. A stored value other than 5, 20, 30 or
        // 60 leaves every button unchecked.
        int savedTime = sp.getInt("time", 5);
        // The saved choice is restored before any listener is attached, so these setChecked calls
        // neither save a value nor leave the screen.
        if (savedTime == 5) {
            time1.setChecked(true);
        } else if (savedTime == 20) {
            time2.setChecked(true);
        } else if (savedTime == 30) {
            time3.setChecked(true);
        } else if (savedTime == 60) {
            time4.setChecked(true);
        }
        // The listener ignores the new checked state, so it runs on any change to this button,
        // including being unchecked. Each of the four listeners writes its own value, starts
        // Settings_Gps and finishes this screen.
        time1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putInt("time", 5);
                // commit writes to disk synchronously, so the new value is stored before
                // Settings_Gps is started.
                editor.commit();
                startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
                finish();
            }
        });
        time2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putInt("time", 20);
                editor.commit();
                startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
                finish();
            }
        });
        time3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putInt("time", 30);
                editor.commit();
                startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
                finish();
            }
        });

        time4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                editor.putInt("time", 60);
                editor.commit();
                startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
                finish();
            }
        });


        // Cancel leaves the stored interval as it was and returns to Settings_Gps.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
                finish();
            }
        });

        // activity must be set before loadBannerAd runs, because every ad view is constructed with
        // it as its context.
        activity = this;
        connection = new ConnectionDetector(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(FbKeys.FbTestKey);
        MainContainer = findViewById(R.id.MainContainer);
        loadBannerAd();
    }

    private void loadBannerAd() {
        // The container is looked up here, and the listeners below fill it only after a banner
        // loads.
        adViewContainer = findViewById(R.id.adViewContainer);
        // Instantiate a AdView object.
        adView = new AdView(activity, FbKeys.FbBanner, AdSize.BANNER_HEIGHT_50);

        // Set an AdListener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook error starts the second step of the chain, the AdMob banner.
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

        // Request an ad.
        adView.loadAd();
    }

    private void displayAdmobBanner() {
        // The AdMob banner uses the standard BANNER size and the home banner unit id, and its
        // request includes the configured test device.
        mAdView = new com.google.android.gms.ads.AdView(activity);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is cleared before the banner is added, so it never holds more than
                // one banner.
                adViewContainer.removeAllViews();
                adViewContainer.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // If AdMob also fails, a StartApp banner replaces whatever the container held. It
                // is added straight away, with no load callback.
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

    @Override
    public void onBackPressed() {
        // The back key does the same as cancel: it opens Settings_Gps and closes this screen
        // without saving.
        startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
        finish();
    }
}
