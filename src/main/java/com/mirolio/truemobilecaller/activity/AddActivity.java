/*
 * Edits one text value that arrives in the "value" extra and returns it as this screen's result.
 * The Done button, the IME Done and Next actions, and the back key all go through executeDone.
 * That method puts the current text into a RESULT_OK intent and finishes. The screen also fills
 * MainContainer with a Facebook native ad and runs a banner chain: Facebook first, AdMob if
 * Facebook errors, then a StartApp banner if AdMob fails to load.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.truemobilecaller.AddUtils.AllNativeAds;
import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.gateway.AdmobKeys;
import com.mirolio.truemobilecaller.gateway.FbKeys;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;

public class AddActivity extends AppCompatActivity{
	private EditText et;
	FrameLayout MainContainer;
	RelativeLayout adViewContainer;
	com.google.android.gms.ads.AdView mAdView;
	ConnectionDetector connection;
	private LinearLayout l_adView;
	Activity activity;

	private RelativeLayout nativeAdContainer;
	public static final String innerstialIDFB = "";
	private AdView adView;
	public static final String BANNER_FB_ID = "";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add);
		// Blurs whatever window lies behind this one.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
				WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

		try {
			et = findViewById(R.id.textValue);


			// If the extras bundle is missing, the exception is caught after et has been assigned,
			// so the field starts empty and the screen still opens.
			et.setText(getIntent().getExtras().getString("value"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		Button btnDone = findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				executeDone();

			}
		});
		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Masking with IME_MASK_ACTION removes the option bits, so only the action id is
				// compared. Returning false lets the default IME handling still run.
				switch (actionId & EditorInfo.IME_MASK_ACTION) {
					case EditorInfo.IME_ACTION_DONE:
						executeDone();
						break;
					case EditorInfo.IME_ACTION_NEXT:
						executeDone();
						break;

					default:
						break;
				}
				return false;
			}
		});
		// Must be set before loadBannerAd, which passes it to both banner views.
		activity = this;
		connection = new ConnectionDetector(this);
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);

		AdSettings.addTestDevice(FbKeys.FbTestKey);
		MainContainer = findViewById(R.id.MainContainer);
		AllNativeAds.FaceBookNativeAd(AddActivity.this,MainContainer);

		loadBannerAd();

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
		// Sets the result before super.onBackPressed runs, so back returns RESULT_OK with the
		// edited text instead of a cancel.
		executeDone();
		super.onBackPressed();
	}

	private void executeDone() {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("value", et.getText().toString());
		setResult(Activity.RESULT_OK, resultIntent);
		finish();
	}

	private void loadBannerAd() {

		adViewContainer = findViewById(R.id.adViewContainer);
		adView = new AdView(activity, FbKeys.FbBanner,
				com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		adView.setAdListener(new com.facebook.ads.AdListener() {
			@Override
			public void onError(Ad ad, AdError adError) {
				displayAdmobBanner();
			}

			@Override
			public void onAdLoaded(Ad ad) {
				// The Facebook banner is added only after it loads. On error the container stays
				// free for the AdMob banner.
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

	private void displayAdmobBanner() {
		mAdView = new com.google.android.gms.ads.AdView(activity);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(
				AdmobKeys.AdmobTestKey).build();

		mAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		mAdView.setAdUnitId(AdmobKeys.AMBANNERONHOME);
		mAdView.loadAd(adRequest);

		mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
			@Override
			public void onAdLoaded() {
				// Clearing the container first ensures it holds only one banner.
				adViewContainer.removeAllViews();
				adViewContainer.addView(mAdView);

			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adViewContainer.removeAllViews();

				// The StartApp banner is the final fallback and is added without waiting for a
				// load callback.
				com.startapp.android.publish.ads.banner.Banner startAppBanner = new com.startapp.android.publish.ads.banner.Banner(
						activity);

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



}
