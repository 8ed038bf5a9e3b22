/*
 * Shows a home screen of image tiles, each of which opens another screen, with ads around it.
 * onCreate ticks the toggle when Myservice is among the running services, registers this activity
 * as every tile's click listener, sets up the Facebook SDK, and loads a native ad plus a banner.
 * The banner falls back in order: Facebook, then AdMob, then StartApp. onClick routes each tile
 * either through InterstitialAds.AdShowQue or straight to its target, depending on connectivity
 * and InterstitialAds.AdLoadedFlag. Back and every direct tile launch finish this activity.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.mirolio.truemobilecaller.AddUtils.AllNativeAds;
import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
import com.mirolio.truemobilecaller.AddUtils.InterstitialAds;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.mirolio.truemobilecaller.service.Myservice;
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

public class TilesActivityCopy extends Activity implements View.OnClickListener {
	/**
	 * Tile images, found in onCreate and each wired to onClick, which tells them apart by view id.
	 */
	ImageView locator, stdcode, isdcode, blocker, settings, reeport,gpstracker,findroute,findaddress,gpssettings;
	/**
	 * Facebook banner, created in loadBannerAd on every onCreate, so onDestroy can destroy it
	 * without a null check.
	 */
	private AdView adView;
	/**
	 * AdMob banner, created only after the Facebook banner reports an error, so it stays null
	 * otherwise.
	 */
	com.google.android.gms.ads.AdView mAdView;
	/**
	 * Holds whichever banner succeeded; each fallback step clears it before adding its own view.
	 */
	RelativeLayout adViewContainer;

	Activity activity;
    FrameLayout MainContainer;
	/**
	 * Decides in onClick whether a tile may go through the interstitial queue; offline taps always
	 * open the target directly.
	 */
	ConnectionDetector connection;
	private SharedPreferences sp1;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.temp);
		
		ToggleButton t=findViewById(R.id.toggleButton);
		t.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               
            }
        });
		
		// Integer.MAX_VALUE asks for every running service; the toggle is ticked if any entry's
		// class name matches Myservice. It is never unticked here, so otherwise it keeps its
		// layout state.
		ActivityManager manager =(ActivityManager)getSystemService(ACTIVITY_SERVICE);
   for(ActivityManager.RunningServiceInfo services:manager.getRunningServices(Integer.MAX_VALUE)){
		  if(services.service.getClassName().equals(Myservice.class.getName()))
		  {
			  
			   t.setChecked(true);
		  }
	  }
		
		
		
		
		
		
		locator = findViewById(R.id.loc);
		stdcode = findViewById(R.id.stdcode);
		isdcode = findViewById(R.id.isdcode);
		blocker = findViewById(R.id.callblock);
		settings = findViewById(R.id.settings);
		reeport = findViewById(R.id.report);
		gpstracker = findViewById(R.id.gpstrack);
		findroute = findViewById(R.id.findroute);
		findaddress = findViewById(R.id.findaddress);
		gpssettings = findViewById(R.id.gpssettings);
		
		
		
		locator.setOnClickListener(this);
		blocker.setOnClickListener(this);
		stdcode.setOnClickListener(this);
		isdcode.setOnClickListener(this);
		settings.setOnClickListener(this);
		reeport.setOnClickListener(this);
		gpstracker.setOnClickListener(this);
		findroute.setOnClickListener(this);
		findaddress.setOnClickListener(this);
		gpssettings.setOnClickListener(this);
		
		// Assigned before ConnectionDetector and the ad calls, which all take it as their
		// Activity.
		activity=this;
	 	connection = new ConnectionDetector(activity);
	 	
	 	// The SDK is initialised before activateApp logs the app activation, which needs it.
	 	FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		
		// Registers this device as a Facebook Audience Network test device.
		AdSettings.addTestDevice(FbKeys.FbTestKey);
		
		
		MainContainer=findViewById(R.id.MainContainer);
		// The native ad fills MainContainer, separate from the banner slot.
		AllNativeAds.FaceBookNativeAd(activity,MainContainer);
		loadBannerAd();
	}

	/**
	 * Starts the banner chain: the Facebook banner is added to adViewContainer only once it has
	 * loaded, and any error hands over to AdMob.
	 */
	private void loadBannerAd() {
		adViewContainer = findViewById(R.id.adViewContainer);
		adView = new AdView(activity, FbKeys.FbBanner, AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(new AdListener() {

			@Override
			public void onError(Ad ad, AdError adError) {
				// Fallback step one: a Facebook failure triggers an AdMob request.
				displayAdmobBanner();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// Adding the view only on success keeps the slot empty while a request is pending
				// or failing.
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

	/**
	 * Builds an AdMob BANNER for the home unit id, with the AdMob test device registered on the
	 * request.
	 */
	private void displayAdmobBanner() {
		mAdView = new com.google.android.gms.ads.AdView(activity);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdmobKeys.AdmobTestKey).build();
		mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdOpened() {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdLoaded() {
				// Clears the slot first so only one banner shows.
				adViewContainer.removeAllViews();
				adViewContainer.addView(mAdView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Last fallback: after AdMob fails too, a StartApp Banner takes the slot.
				adViewContainer.removeAllViews();
				Banner banner = new Banner(activity);
				adViewContainer.addView(banner);
			}
		});
	}

	/**
	 * Every tile follows the same rule. When online and AdLoadedFlag is false, AdShowQue gets the
	 * target class and "Fail", and this activity stays open. Online with the flag true, or
	 * offline, the target starts directly and this activity finishes. For example, tapping loc
	 * while offline opens NumberLocatorFragment without reading the flag.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			
		case R.id.loc:
			if (connection.isConnectingToInternet()) {
				// The return skips the direct launch below, so starting the target is left to
				// AdShowQue.
				if (InterstitialAds.AdLoadedFlag==false) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, NumberLocatorFragment.class, "Fail");
					return;
				}
// Reached only online with AdLoadedFlag true.
Intent intent = new Intent(this,NumberLocatorFragment.class);
				startActivity(intent);
				finish();
			} else {
				// Offline path: the flag is not read.
				Intent intent = new Intent(this,NumberLocatorFragment.class);
				startActivity(intent);
				finish();
			}
			break;
			
		case R.id.gpstrack:
			if (connection.isConnectingToInternet()) {
				if (!InterstitialAds.AdLoadedFlag) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, DataActivity.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,DataActivity.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,DataActivity.class);
				startActivity(intent);
				finish();
			}

			break;

		case R.id.stdcode:
			if (connection.isConnectingToInternet()) {
				if (InterstitialAds.AdLoadedFlag==false) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, STDCodesFragment.class, "Fail");
					return;
				}
Intent intent = new Intent(this, STDCodesFragment.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this, STDCodesFragment.class);
				startActivity(intent);
				finish();
			}
			break;
			
		case R.id.findroute:
			if (connection.isConnectingToInternet()) {
				if (!InterstitialAds.AdLoadedFlag) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, FindRoute.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,FindRoute.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,FindRoute.class);
				startActivity(intent);
				finish();
			}

			break;

			
			case R.id.findaddress:
			if (connection.isConnectingToInternet()) {
				if (!InterstitialAds.AdLoadedFlag) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, FindAddress.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,FindAddress.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,FindAddress.class);
				startActivity(intent);
				finish();
			}

			break;	
			
			case R.id.gpssettings:
			if (connection.isConnectingToInternet()) {
				if (!InterstitialAds.AdLoadedFlag) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, Settings_Gps.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,Settings_Gps.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,Settings_Gps.class);
				startActivity(intent);
				finish();
			}

			break;
			
			case R.id.isdcode:
			if (connection.isConnectingToInternet()) {
				if (InterstitialAds.AdLoadedFlag==false) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, ISDCodesFragment.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,ISDCodesFragment.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,ISDCodesFragment.class);
				startActivity(intent);
				finish();
			}

			break;
			// Both callblock and settings open MainActivity.
			case R.id.callblock:
			if (connection.isConnectingToInternet()) {
				if (!InterstitialAds.AdLoadedFlag) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, MainActivity.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,MainActivity.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,MainActivity.class);
				startActivity(intent);
				finish();
			} 

			break;
			case R.id.report:
			if (connection.isConnectingToInternet()) {
				if (!InterstitialAds.AdLoadedFlag) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, ReportFragment.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,ReportFragment.class );
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,ReportFragment.class);
				startActivity(intent);
				finish();
			}
			

			break;
			case R.id.settings:
			if (connection.isConnectingToInternet()) {
				if (!InterstitialAds.AdLoadedFlag) {
					InterstitialAds.AdShowQue(TilesActivityCopy.this, activity, MainActivity.class,"Fail");
					return;
				}
				Intent intent = new Intent(this,MainActivity.class);
				startActivity(intent);
				finish();
			} else {
				Intent intent = new Intent(this,MainActivity.class);
				startActivity(intent);
				finish();
			}
		
			break;
		
		}
	}

	@Override
	protected void onDestroy() {
		// The banners go with the screen, so no ad callback reaches it after it is gone.
		adView.destroy();
		// Null when the Facebook banner loaded without an error, because the AdMob banner is then
		// never created.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Back always opens a new HomePage instead of returning to whatever was below. This activity
	 * closes as it does so.
	 */
	@Override
	public void onBackPressed() {
		
		Intent i=new Intent(getApplicationContext(),HomePage.class);
		startActivity(i);
		finish();
	}

	
}
