/*
 * Collects a country code and a phone number, checks the number's length, and opens
 * DetailsActitity, publishing the entry through the public static fields mobile and
 * country_code_value. Only 4- or 10-character input is accepted; a 10-character number is cut to
 * its first four characters, so both paths publish a 4-character prefix. When online and
 * InterstitialAds.AdLoadedFlag is false, navigation is handed to InterstitialAds.AdShowQue;
 * otherwise this screen starts DetailsActitity itself. A DBAdapters database is created and opened
 * in onCreate and closed in onDestroy. Two ad slots run fallback chains: a Facebook banner then an
 * AdMob banner then StartApp, and a Facebook native banner then a large AdMob banner then the
 * static img_square image.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
import com.mirolio.truemobilecaller.AddUtils.InterstitialAds;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DBAdapters;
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

public class NumberLocatorFragment extends AppCompatActivity {
	Spinner country_code;
	private Button find_locatioin;
	/**
	 * Static, so the values outlive this activity instance. country_code_value stays null until
	 * the spinner listener maps a label.
	 */
	public static String mobile, country_code_value = null;
	EditText mobile_number;
	AlertDialog.Builder b;
	DBAdapters dbAdapters;
	/**
	 * The spinner listener compares against these exact strings. If a label is changed here
	 * without the matching branch in onItemSelected, selecting it leaves country_code_value at its
	 * previous value.
	 */
	String[] countries = {"+91(India)","+98(Iran)","+39(Italy)","+92(Pakisthan)","+44(UK)","+57(Columbia)","+60(Malaysia)","+64(New Zealand)"};
	//Ads
	ConnectionDetector connection;
	private com.facebook.ads.AdView adView;
	com.google.android.gms.ads.AdView mAdView,LAdView;
	RelativeLayout adViewContainer;
	Activity activity;
	//Square AD
	ImageView img_square;
	FrameLayout MainContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.numbersearch);
		//add Ads
		activity = NumberLocatorFragment.this;
		connection = new ConnectionDetector(NumberLocatorFragment.this);

		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(NumberLocatorFragment.this);
		//Fb test key
		AdSettings.addTestDevice(FbKeys.FbTestKey);
		MainContainer = findViewById(R.id.MainContainer);
		img_square = findViewById(R.id.img_square);
		//load banner
		loadBannerAd();
		//FB native Ad
		loadNativeBanner();
		country_code = findViewById(R.id.country_code);
		country_code.setAdapter(new ArrayAdapter(this, R.layout.spinner_layout, countries));
		country_code.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The chosen label is mapped to its digits without the plus sign, for example
				// "+44(UK)" gives "44". Matching ignores case but otherwise needs the exact label.
				if (country_code.getSelectedItem().toString().equalsIgnoreCase("+91(India)")){
					country_code_value="91";
				}else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+98(Iran)")){
					country_code_value="98";
				}else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+39(Italy)")){
					country_code_value="39";
				}else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+92(Pakisthan)")){
					country_code_value="92";
				}else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+44(UK)")){
					country_code_value="44";
				}else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+57(Columbia)")){
					country_code_value="57";
				}else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+60(Malaysia)")){
					country_code_value="60";
				}else if(country_code.getSelectedItem().toString().equalsIgnoreCase("+64(New Zealand)")){
					country_code_value="64";
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> adapterView) {
			}
		});
		find_locatioin = findViewById(R.id.find);
		mobile_number = findViewById(R.id.mobile_number);
		dbAdapters = new DBAdapters(this);
		// The database is created before it is opened, and it stays open until onDestroy closes
		// it.
		dbAdapters.createDatabase();
		dbAdapters.open();
		find_locatioin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mobile = mobile_number.getText().toString();
				// For example, "9876543210" (10 characters) becomes "9876", "1234" passes
				// unchanged, and a 7-character entry falls to the dialog branches below.
				if (mobile.length() == 4 || mobile.length() == 10) {
					if (mobile.length() == 10) {
						mobile = mobile.substring(0,4);
						Log.d("mobile", mobile);
					}
					// When there is no connection the interstitial path is skipped entirely, and
					// the number goes straight to DetailsActitity.
					if(connection.isConnectingToInternet()) {
						// If AdLoadedFlag is false, the target class and the string "Fail" are
						// passed to AdShowQue, and this branch starts nothing itself. If it is
						// true, this screen navigates and finishes here.
						if (!InterstitialAds.AdLoadedFlag) {
							InterstitialAds.AdShowQue(NumberLocatorFragment.this, activity, DetailsActitity.class, "Fail");
						} else {
							startActivity(new Intent(NumberLocatorFragment.this,DetailsActitity.class));
							finish();
						}
					}
					else
					{
						startActivity(new Intent(NumberLocatorFragment.this, DetailsActitity.class));
						finish();
					}
				} else if (mobile.length() > 4 && mobile.length() < 10) {
					b = new AlertDialog.Builder(NumberLocatorFragment.this);
					b.setTitle("Confirm");
					b.setMessage("Please enter a valid mobile Number");
					b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					b.create().show();
				} else if(mobile.length() < 4){
					b = new AlertDialog.Builder(NumberLocatorFragment.this);
					b.setTitle("Confirm");
					b.setMessage("Please enter a valid mobile Number");
					b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					b.create().show();
				}
				else if(mobile.length() > 10){
					b = new AlertDialog.Builder(NumberLocatorFragment.this);
					b.setTitle("Confirm");
					b.setMessage("Please enter a valid mobile Number");
					b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					b.create().show();
				}
			}
		});
	}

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
			}
			@Override
			public void onAdOpened() {
			}
		});
	}

	/**
	 * Renders a Facebook native banner at the 120 height into MainContainer once it loads. An
	 * error switches to the large AdMob banner instead.
	 */
	public void loadNativeBanner(){
		//*** FbNative banner AD***//
		try {
			final NativeBannerAd smallNativeBannerAd = new NativeBannerAd(activity, FbKeys.FbNativeBanner);
			smallNativeBannerAd.setAdListener(new NativeAdListener() {
				@Override
				public void onMediaDownloaded(Ad ad) {

				}

				@Override
				public void onError(Ad ad, AdError adError) {
					displayAdmobLargeBanner();
				}

				@Override
				public void onAdLoaded(Ad ad) {
					View smallAdView = NativeBannerAdView.render(activity, smallNativeBannerAd, NativeBannerAdView.Type.HEIGHT_120);
					// Add the Ad view into the ad container.
					Log.e("Native Ad", "Loaded");
					MainContainer.addView(smallAdView);
				}

				@Override
				public void onAdClicked(Ad ad) {
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					// Native ad impression
				}
			});
			// Request an ad
			smallNativeBannerAd.loadAd();
		}catch (Exception e){
		}
		//*** End FbNative banner AD***//
	}

	//displayAdmobLargeBanner Banner Ad...
	private void displayAdmobLargeBanner(){
		// Second fallback for the MainContainer slot. It uses LARGE_BANNER with the same unit id
		// as the small AdMob banner.
		LAdView = new com.google.android.gms.ads.AdView(this);
		AdRequest adRequest =
				new AdRequest.Builder()
						.addTestDevice(AdmobKeys.AdmobTestKey)
						.build();
		LAdView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
		LAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
		LAdView.loadAd(adRequest);
		LAdView.setAdListener(new com.google.android.gms.ads.AdListener(){
			@Override
			public void onAdClosed() {
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				// When this last ad also fails, the container is emptied and the static img_square
				// image is shown instead. On a successful load the image is hidden again.
				MainContainer.removeAllViews();
				img_square.setVisibility(View.VISIBLE);
			}
			@Override
			public void onAdLeftApplication() {
			}
			@Override
			public void onAdLoaded() {
				MainContainer.removeAllViews();
				img_square.setVisibility(View.GONE);
				MainContainer.addView(LAdView);
				// Code to be executed when an ad finishes loading.
			}
			@Override
			public void onAdOpened() {
			}
		});
	}
	@Override
	protected void onDestroy() {
		// The banners and the database go with the screen, so no ad callback reaches it after it
		// is gone.
		adView.destroy();
		// mAdView and LAdView are created only after their Facebook counterparts report an error,
		// so either may be null here.
		if (mAdView != null) {
			mAdView.destroy();
		}
		if (LAdView != null) {
			LAdView.destroy();
		}
		dbAdapters.close();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back leads to TilesActivityCopy rather than to whatever screen came before.
		startActivity(new Intent(getApplicationContext(), TilesActivityCopy.class));
		finish();
	}

}
