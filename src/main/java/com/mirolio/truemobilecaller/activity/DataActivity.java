/*
 * Shows the saved location history in a list, lets the user clear it or open it on a map, and
 * fills two ad slots. onCreate opens one database connection and reads a cursor into c, and
 * onDestroy closes both. The delete handler and the map button both rely on that cursor's row
 * count. When the history is empty and Myservice is already running, the screen asks for location
 * providers to be turned on. Each ad slot tries a Facebook ad first and falls back to AdMob on
 * error, and the top slot then falls back to a StartApp banner.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.adapter.MyDataAdapter;
import com.mirolio.truemobilecaller.database.DBAdapter;
import com.mirolio.truemobilecaller.extra.Network;
import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.mirolio.truemobilecaller.service.Myservice;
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

public class DataActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Cursor over the saved rows. It is replaced after a delete and closed in onDestroy, so it
     * must stay open while the map button can be pressed.
     */
    Cursor c;
    /**
     * Opened in onCreate and kept open for the activity's life so the cursor can be read again
     * after a delete.
     */
    DBAdapter db5;
    Button showmap;

    AdView mAdView;
    Activity activity;


    /**
     * Facebook banner built in loadBannerAd. onDestroy destroys it with no null check, so onCreate
     * must have reached loadBannerAd.
     */
    private com.facebook.ads.AdView adView;
    /**
     * Holds the native Facebook banner, or the large AdMob banner when the native one fails.
     */
    FrameLayout MainContainer;
    ImageView  img_square,delete_button;
    /**
     * Holds the top banner from whichever network fills first.
     */
    RelativeLayout adViewContainer;
    /**
     * Large AdMob banner; stays null unless the native banner reports an error.
     */
    AdView LAdView;

    @Override
    protected void onResume() {
        try {
            // Runs on every return to the foreground. Any exception from startService is dropped
            // so the resume still completes.
            startService(new Intent(getApplicationContext(), Myservice.class));
        }catch (Exception e){}
        super.onResume();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data);
        delete_button=findViewById(R.id.delete_button);
        delete_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder b = new AlertDialog.Builder(DataActivity.this);
                b.setTitle("Are you Sure..?");
                b.setMessage("You want to delete your Location History permanently.");
                b.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        // The delete uses its own DBAdapter. Then c is read again and the list is
                        // rebuilt, so the map button sees the empty history.
                        DBAdapter db4 = new DBAdapter(getApplicationContext());

                        try {
                            db4.openDatabase();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If openDatabase threw, the exception is only printed and the delete is
                        // still attempted.
                        db4.DeleteAllRecords();
                        db4.closeDatabase();
                        // The old cursor is closed before c is reassigned so it is not left open.
                        // The new query goes through db5, which stays open.
                        c.close();
                        c = db5.getavalues();
                        recyclerView.setAdapter(new MyDataAdapter(DataActivity.this));

                        dialog.cancel();
                    }
                });
                b.setNegativeButton("NO", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing NO finishes the whole activity, not just the dialog.
                        finish();
                    }
                });
                b.create().show();
            }
        });

        db5 = new DBAdapter(getApplicationContext());
        try {
            db5.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The cursor is read here and again after a delete. Its row count drives both the GPS
        // prompt and the map button.
        c = db5.getavalues();
        // A count of zero means no history is stored. The GPS prompt is considered only in this
        // case.
        if (c.getCount() == 0 || c.getCount() < 0) {
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            // Passing Integer.MAX_VALUE asks for every running service. The provider check runs
            // only if Myservice is among them.
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (Myservice.class.getName().equals(service.service.getClassName())) {
                    LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
                    // Both the GPS and the network provider must be on. For example, with GPS on
                    // and network off the condition is false, so show_gps runs.
                    if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    } else {
                        show_gps();
                    }
                }
            }
        }

        // On an empty cursor moveToFirst returns false, and the result is ignored.
        c.moveToFirst();
        showmap = findViewById(R.id.showbuttonmap);
        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        MyDataAdapter adapter = new MyDataAdapter(this);
        recyclerView.setAdapter(adapter);
        showmap.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Reads the current c, so after a delete the count is 0 and this message appears.
                // Its button finishes the activity.
                if (c.getCount() == 0) {
                    AlertDialog.Builder b = new AlertDialog.Builder(DataActivity.this);
                    b.setMessage("No rows in the DataBase.");
                    b.setPositiveButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    b.create().show();
                } else
                    startActivity(new Intent(getApplicationContext(), CurrentLocation.class));
            }
        });
        // Ads integration of facebook
        activity = this;

        // The SDK is initialised and app activation is logged before any Facebook ad is requested.
        // The test device is registered for the same reason.
        FacebookSdk.sdkInitialize ( getApplicationContext () );
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(FbKeys.FbTestKey);
        MainContainer = findViewById(R.id.MainContainer);

        img_square=findViewById(R.id.img_square);
        // The two slots load on their own, so one can fill while the other falls back.
        loadBannerAd();
        loadNativeBanner();
    }
    private void loadBannerAd(){
        adViewContainer = findViewById(R.id.adViewContainer);
        // activity was assigned in onCreate just before this call, so it is set here.
        adView = new com.facebook.ads.AdView(activity, FbKeys.FbBanner, AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                displayAdmobBanner();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // The view is added only once an ad has loaded, so the container stays empty until
                // then.
                adViewContainer.addView(adView);

            }
            @Override
            public void onAdClicked(Ad ad) {

            }
            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
    }

    private void displayAdmobBanner(){

        // Reached only from the Facebook banner's onError, so this view exists only on that path.
        mAdView = new AdView(activity);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                // Clears the container before adding the AdMob view so only one banner shows.
                adViewContainer.removeAllViews();
                adViewContainer.addView(mAdView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                adViewContainer.removeAllViews();
                // Last fallback: a StartApp banner replaces the failed AdMob view.
                Banner banner = new Banner(activity);
                adViewContainer.addView(banner);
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
        // Any exception while setting up the native ad is dropped, and the slot stays as it is.
        try {
            final NativeBannerAd smallNativeBannerAd=new NativeBannerAd(activity,FbKeys.FbNativeBanner);
            NativeAdListener smallBannerListener = new NativeAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // Renders the loaded native ad into the 120-high template and adds it to
                        // MainContainer.
                        View small_addView = NativeBannerAdView.render(activity,smallNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad","Loaded");
                        MainContainer.addView(small_addView);
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    // A native ad error hands this slot to the large AdMob banner.
                    displayAdmobLargeBanner();
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {

                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {

                }
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {

                }
            };
            smallNativeBannerAd.setAdListener(smallBannerListener);
            smallNativeBannerAd.loadAd();
        }
        catch (Exception e){}
    }
    private void displayAdmobLargeBanner(){
        LAdView =new AdView(this);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
        // Uses the same ad unit as the top banner but the larger LARGE_BANNER size.
        LAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
        LAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
        LAdView.loadAd(adRequest);

        LAdView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdLoaded() {
                MainContainer.removeAllViews();
                // img_square is hidden while the large banner shows and made visible again when it
                // fails to load.
                img_square.setVisibility(View.GONE);
                MainContainer.addView(LAdView);
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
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
            public void onAdClosed() { }
        });
    }

    @Override
    protected void onDestroy() {
        // The banners, the cursor and the database go with the screen.
        adView.destroy();
        // The AdMob views are destroyed only if their fallback path created them.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (LAdView != null) {
            LAdView.destroy();
        }
        // The cursor is closed before the database that produced it.
        c.close();
        db5.closeDatabase();
        super.onDestroy();
    }

    void show_gps() {
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // The providers are checked again here. From onCreate this runs only after that check
        // failed, so the dialog is shown.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) && lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
        } else {
            AlertDialog.Builder bb = new AlertDialog.Builder(DataActivity.this);
            bb.setTitle("Enable GPS");
            bb.setMessage("GPS is disabled in your device.This App will track your location using Mobile Network/GPS/wifi C onnection.To find exact location please enable GPS in your device");
            bb.setPositiveButton("GoTo Settings_Gps", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Network.isNetworkAvailable(getApplicationContext());
                    // Opens the system location settings. The result of isNetworkAvailable is not
                    // used.
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                }
            });
            bb.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // Cancelling closes the activity as well as the dialog.
                    finish();
                }
            });
            bb.create().show();

        }
    }

    @Override
    public void onBackPressed(){
        // Back always opens TilesActivityCopy and finishes this screen, in place of the default
        // back behaviour.
        startActivity(new Intent(getApplicationContext(),TilesActivityCopy.class));
        finish();
    }
}
