/*
 * Main screen. It has a checkbox that switches call blocking on or off and a button that opens
 * BlockSelection. It also shows a Facebook native ad and the same banner chain used elsewhere:
 * Facebook first, then AdMob, then StartApp. The checkbox state is kept as boolean "isenabled" in
 * the "call_setings" preferences and is saved on every toggle. Each time the screen resumes, the
 * rows of DatabaseClass are reloaded into items and numbers. The back key goes to
 * TilesActivityCopy.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mirolio.truemobilecaller.AddUtils.AllNativeAds;
import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
import com.mirolio.truemobilecaller.AddUtils.InterstitialAds;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DatabaseClass;
import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.mirolio.truemobilecaller.model.ListModel;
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

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    CheckBox block_calls;
    SharedPreferences sp;
    DatabaseClass DC;
    Cursor c;
    boolean cursorFlag = false;
    private LinearLayout l_adView;
    /**
     * One ListModel per database row. It is rebuilt from scratch on every resume.
     */
    private ArrayList<ListModel> items = null;
    Button block_calls_btn;
    ConnectionDetector connection;
    Activity activity;
    private AdView adView;        //Facebook
    com.google.android.gms.ads.AdView mAdView;
    FrameLayout MainContainer;
    /**
     * The number column of every database row, in cursor order. It is filled alongside items.
     */
    ArrayList<String> numbers;
    int count;
    RelativeLayout adViewContainer;
    String finalNum, phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_1);
        activity = this;
        connection = new ConnectionDetector(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(FbKeys.FbTestKey);
        MainContainer = findViewById(R.id.MainContainer);
        // The native ad goes into MainContainer, and the banner goes into adViewContainer.
        AllNativeAds.FaceBookNativeAd(this, MainContainer);
        loadBannerAd();
        findViewById(R.id.block_calls_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Loading Int  Ads
                if (connection.isConnectingToInternet()) {
                    // When the shared interstitial flag is false, the navigation to BlockSelection
                    // is handed to InterstitialAds.AdShowQue together with the target class and
                    // "Fail". Otherwise this screen starts BlockSelection itself and finishes.
                    if (!InterstitialAds.AdLoadedFlag) {
                        InterstitialAds.AdShowQue(MainActivity.this, activity, BlockSelection.class, "Fail");
                    } else {
                        startActivity(new Intent(MainActivity.this, BlockSelection.class));
                        finish();
                    }
                } else {
                    startActivity(new Intent(MainActivity.this, BlockSelection.class));
                    finish();
                }
            }
        });
        sp = getApplicationContext().getSharedPreferences("call_setings", MODE_PRIVATE);
        block_calls = findViewById(R.id.block_calls);
        // The stored state is restored before the listener is attached, so restoring it does not
        // trigger a write.
        if (sp.getBoolean("isenabled", false))
            block_calls.setChecked(true);

        block_calls.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every toggle writes the new state at once with a synchronous commit. Checking or
                // unchecking the box is the only change made.
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("isenabled", b);
                editor.commit();
            }
        });
    }

    private void loadBannerAd() {
        adViewContainer = findViewById(R.id.adViewContainer);
        // Instantiate a AdView object.
        adView = new AdView(activity, FbKeys.FbBanner, AdSize.BANNER_HEIGHT_50);

        // Set an AdListener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // A Facebook banner error falls back to AdMob. AdMob in turn falls back to a
                // StartApp banner in displayAdmobBanner.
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
        mAdView = new com.google.android.gms.ads.AdView(activity);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is cleared before adding, so only one banner is shown at a time.
                adViewContainer.removeAllViews();
                adViewContainer.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adViewContainer.removeAllViews();
                // This is the last fallback. The StartApp banner is added without waiting for any
                // load result.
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

    private void loadData() {
        try {
            DC = new DatabaseClass(this);
            // A fresh DatabaseClass is opened on every call and closed at the end of the try
            // block.
            DC.open();

            // This cursor is a local variable, so the field c is not assigned here.
            Cursor c = DC.getData();

            // The three column names come from DatabaseClass.columnName in the order number,
            // message flag, call flag.
            int iNum = c.getColumnIndex(DC.columnName()[0]);
            int iMsg = c.getColumnIndex(DC.columnName()[1]);
            int iCall = c.getColumnIndex(DC.columnName()[2]);

            numbers = new ArrayList<String>();

            this.items = new ArrayList<ListModel>();

            // With an empty cursor, moveToFirst fails and isAfterLast is true, so the loop body
            // never runs and both lists stay empty.
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                // The flags are true only for the exact string "1". For example, the row ("12345",
                // "1", "0") becomes ListModel("12345", true, false), and "12345" is appended to
                // numbers.
                this.items
                        .add(new ListModel(c.getString(iNum), c.getString(iMsg).equals(
                                "1"), c.getString(iCall).equals("1")));
                numbers.add(c.getString(iNum));

            }
            c.close();
            DC.close();
        } catch (Exception ex) {
            System.out.println(ex);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also covers the first showing, because onResume follows onCreate.
        loadData();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
        finish();
    }
}
