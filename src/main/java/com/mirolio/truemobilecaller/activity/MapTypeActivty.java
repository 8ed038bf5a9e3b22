/*
 * Lets the user pick one of four map display types and stores the choice as a lowercase string
 * under "maptype" in the private "map" preferences. onCreate first restores the saved type into
 * the radio buttons and only then attaches the listeners. Each listener commits its value, starts
 * Settings_Gps and finishes. Cancel and back do the same navigation without writing anything. The
 * screen also fills MainContainer with a native ad and runs a banner chain: Facebook first, then
 * AdMob when Facebook reports an error, then a StartApp banner when AdMob fails.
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

import com.mirolio.truemobilecaller.AddUtils.AllNativeAds;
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

public class MapTypeActivty extends Activity {
	private static String LOG_TAG = "EXAMPLE";
	//Ads
	//banner
	ConnectionDetector connection;
	/**
	 * Created in loadBannerAd, which onCreate always calls, so onDestroy destroys it without a
	 * null check.
	 */
	private com.facebook.ads.AdView adView;
	/**
	 * Created only after the Facebook banner reports an error, so it stays null otherwise; that is
	 * why onDestroy checks it.
	 */
	com.google.android.gms.ads.AdView mAdView;
	RelativeLayout adViewContainer;
	Activity activity;
	FrameLayout MainContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_type);
		final RadioButton normal = findViewById(R.id.radioButton1);
		final RadioButton hybrid = findViewById(R.id.radioButton2);
		final RadioButton satellite = findViewById(R.id.radioButton3);
		final RadioButton terrain = findViewById(R.id.radioButton4);
		ImageView cancel = findViewById(R.id.cancel);
		final SharedPreferences sp = getSharedPreferences("map", MODE_PRIVATE);
		final SharedPreferences.Editor editor = sp.edit();
		// With nothing stored the default is "normal", so the first button is checked. A stored
		// value matching none of the four leaves every button unchecked.
		String savedType = sp.getString("maptype", "normal");
		if (savedType.equalsIgnoreCase("normal")) {
			normal.setChecked(true);
		} else if (savedType.equalsIgnoreCase("hybrid")) {
			hybrid.setChecked(true);
		} else if (savedType.equalsIgnoreCase("satellite"))
			satellite.setChecked(true);
		else if (savedType.equalsIgnoreCase("terrain"))
			terrain.setChecked(true);
		// The listeners are attached after the saved type is restored, so the setChecked calls
		// above neither rewrite the preference nor navigate away.
		normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				editor.putString("maptype", "normal");
				// commit writes synchronously, so the new value is stored before this screen
				// finishes.
				editor.commit();
				startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
				finish();
			}
		});

		hybrid.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				editor.putString("maptype", "hybrid");
				editor.commit();
				startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
				finish();
			}
		});
		satellite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				editor.putString("maptype", "satellite");
				editor.commit();
				startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
				finish();
			}
		});
		terrain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				editor.putString("maptype", "terrain");
				editor.commit();
				startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
				finish();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),Settings_Gps.class));
				finish();

			}
		});
		// ads
		activity =MapTypeActivty.this;
		connection =new ConnectionDetector(MapTypeActivty.this);
		// The SDK is initialised before any Facebook ad object is created below.
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(MapTypeActivty.this);
		//Fb test key
		AdSettings.addTestDevice(FbKeys.FbTestKey);
		// The container must be looked up before the native ad call, which receives it as the
		// place to render into.
		MainContainer = findViewById(R.id.MainContainer);
		// load native add
		AllNativeAds.FaceBookNativeAd(MapTypeActivty.this, MainContainer);
		// banner
		loadBannerAd();

	}

	/**
	 * The Facebook banner is added to adViewContainer only once it loads; an error hands over to
	 * the AdMob banner instead.
	 */
	private void loadBannerAd(){
		adViewContainer = findViewById(R.id.adViewContainer);
		adView = new com.facebook.ads.AdView(activity, FbKeys.FbBanner, AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(new AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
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
		adView.loadAd();
	}
	/**
	 * This is the first fallback. It requests a standard AdMob banner with the test device
	 * registered and shows the banner only after it loads.
	 */
	private void displayAdmobBanner(){
		mAdView = new com.google.android.gms.ads.AdView(activity);
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice(AdmobKeys.AdmobTestKey)
						.build();
		mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new com.google.android.gms.ads.AdListener(){
			@Override
			public void onAdClosed() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// The container is cleared before the StartApp banner goes in, so it holds only
				// this last fallback.
				adViewContainer.removeAllViews();
				Banner banner = new Banner(activity);
				adViewContainer.addView(banner);
			}
			@Override
			public void onAdLeftApplication() {
			}
			@Override
			public void onAdLoaded() {
				adViewContainer.removeAllViews();
				adViewContainer.addView(mAdView);
				// Code to be executed when an ad finishes loading.
			}
			@Override
			public void onAdOpened() {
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
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back goes explicitly to Settings_Gps, matching the cancel button, rather than popping to
		// whatever screen came before.
		startActivity(new Intent(getApplicationContext(), Settings_Gps.class));
		finish();
	}
}
