/*
 * Shows the carrier logo and location for the number and country code held in
 * NumberLocatorFragment's static fields, read once through DBAdapters in onCreate. The cursor c
 * stays open for the screen's whole life because the map button reads it again to build
 * MapActivity's "region" extra. When the cursor has no row, the button falls back to a fixed name
 * chosen by country code. Any exception while filling the views sends the user back to
 * NumberLocatorFragment. Ads are set up afterwards: a Facebook native ad in MainContainer, then a
 * banner that tries Facebook, then AdMob, then a StartApp Banner.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirolio.truemobilecaller.AddUtils.AllNativeAds;
import com.mirolio.truemobilecaller.AddUtils.ConnectionDetector;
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
import com.facebook.ads.AdView;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;

public class DetailsActitity extends Activity {

	/**
	 * Created, opened and queried in onCreate, and closed in onDestroy after the cursor it
	 * produced.
	 */
	DBAdapters dbAdapters;
	ImageView network_provider;
	/**
	 * Result of get_details. It is read both by onCreate's display code and later by the map
	 * button's click handler, so it cannot be closed before onDestroy.
	 */
	Cursor c;
	TextView location_name;
	Button show_map;
	FrameLayout MainContainer;
	/**
	 * Facebook banner. It is added to adViewContainer only from onAdLoaded, so the container stays
	 * empty until an ad arrives.
	 */
	private AdView adView;
	RelativeLayout adViewContainer;
	public static final String innerstialIDFB = "";
	/**
	 * Set to this in onCreate just before the ad code runs. Both banner methods build their views
	 * from it, so loadBannerAd must run after that assignment.
	 */
	Activity activity;
	ConnectionDetector connection;
	private LinearLayout l_adView;
	/**
	 * AdMob banner, built only when the Facebook banner reports an error.
	 */
	com.google.android.gms.ads.AdView mAdView;
	private RelativeLayout nativeAdContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_actitity);

		// The listener is registered before c is assigned below. This is fine because a click can
		// only be handled after onCreate has returned.
		show_map = findViewById(R.id.show_map);
		show_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With at least one row, column 4 is sent as the region. This is the same column
				// that onCreate shows as the location for codes 91 and 98.
				if (c.getCount() > 0) {
					startActivity(new Intent(getApplicationContext(),
							MapActivity.class).putExtra("region",
							c.getString(4)));
				} else {

					// Without a row, the region depends only on the country code. For example,
					// "44" sends "UK", while a code not listed here sends "Noregion". Putting the
					// constant first means a null code does not throw.
					if ("91".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region", "INDIA"));
					} else if ("98".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region", "Iran"));
					} else if ("39".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region", "Italy"));
					} else if ("92".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region",
								"Palistan"));
					} else if ("44".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region", "UK"));
					} else if ("57".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region",
								"Columbia"));
					} else if ("60".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region",
								"Malaysia"));
					} else if ("64".equals(NumberLocatorFragment.country_code_value)) {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region",
								"New Zealand"));
					} else {
						startActivity(new Intent(getApplicationContext(),
								MapActivity.class).putExtra("region",
								"Noregion"));
					}
				}
			}
		});
		network_provider = findViewById(R.id.network_provider);
		location_name = findViewById(R.id.location);
		dbAdapters = new DBAdapters(getApplicationContext());
		// The database must be created and opened, in that order, before get_details can be
		// queried.
		dbAdapters.createDatabase();
		dbAdapters.open();
		c = dbAdapters.get_details(NumberLocatorFragment.mobile, NumberLocatorFragment.country_code_value);
		// Anything thrown while filling the views lands in the catch below. This includes
		// equalsIgnoreCase on a null country code or getString on a null column. A country code
		// not named in any branch changes neither view.
		try {
			// Only this branch treats an empty result as a bad number. It shows a dialog whose OK
			// button returns to NumberLocatorFragment and closes this screen.
			if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("91")) {
				if (c.getCount() <= 0) {
					final android.app.AlertDialog.Builder b = new AlertDialog.Builder(
							this);
					b.setTitle("Location");
					b.setMessage("Please enter a Valid mobile number");
					b.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									startActivity(new Intent(
											DetailsActitity.this,
											NumberLocatorFragment.class));
									finish();
								}
							});
					b.create().show();
				} else if (NumberLocatorFragment.mobile == null) {
					network_provider.setImageResource(R.drawable.idea);
				} else {
					// A fresh cursor sits before its first row, so it must be moved onto the first
					// row before getString can read it.
					c.moveToFirst();
					// Column 3 is compared case-insensitively against carrier names, so "AIRTEL"
					// matches "airtel". The first match wins, and both Reliance names share one
					// logo. A name not in the list gets the notavailable image.
					if (c.getString(3).equalsIgnoreCase("idea")) {
						network_provider.setImageResource(R.drawable.idea);
					} else if (c.getString(3)
							.equalsIgnoreCase("airtel")) {
						network_provider.setImageResource(R.drawable.airtel);
					} else if (c.getString(3)
							.equalsIgnoreCase("vodafone")) {
						network_provider.setImageResource(R.drawable.vodafone);
					} else if (c.getString(3)
							.equalsIgnoreCase("aircel")) {
						network_provider.setImageResource(R.drawable.aircel);
					} else if (c.getString(3)
							.equalsIgnoreCase("RELIANCE CDMA")) {
						network_provider.setImageResource(R.drawable.relliance);
					} else if (c.getString(3)
							.equalsIgnoreCase("CELLONE GSM")) {
						network_provider.setImageResource(R.drawable.cellone);
					} else if (c.getString(3)
							.equalsIgnoreCase("LOOP MOBILE")) {
						network_provider.setImageResource(R.drawable.loop);
					} else if (c.getString(3)
							.equalsIgnoreCase("TATA INDICOM")) {
						network_provider
								.setImageResource(R.drawable.tataindicom);
					} else if (c.getString(3)
							.equalsIgnoreCase("DATACOM")) {
						network_provider.setImageResource(R.drawable.datacom);
					} else if (c.getString(3)
							.equalsIgnoreCase("ETISALAT")) {
						network_provider.setImageResource(R.drawable.etisalat);
					} else if (c.getString(3)
							.equalsIgnoreCase("DOLPHIN")) {
						network_provider.setImageResource(R.drawable.dolphin);
					} else if (c.getString(3)
							.equalsIgnoreCase("RELIANCE GSM")) {
						network_provider.setImageResource(R.drawable.relliance);
					}

					else if (c.getString(3)
							.equalsIgnoreCase("UNINOR")) {
						network_provider.setImageResource(R.drawable.uninor);
					} else if (c.getString(3)
							.equalsIgnoreCase("S TEL")) {
						network_provider.setImageResource(R.drawable.stel);
					} else if (c.getString(3)
							.equalsIgnoreCase("MTS CDMA")) {
						network_provider.setImageResource(R.drawable.mts);
					} else if (c.getString(3)
							.equalsIgnoreCase("TATA DOCOMO")) {
						network_provider.setImageResource(R.drawable.docomo);
					} else if (c.getString(3)
							.equalsIgnoreCase("CELLONE GSM")) {
						network_provider.setImageResource(R.drawable.cellone);
					} else if (c.getString(3)
							.equalsIgnoreCase("PING CDMA")) {
						network_provider.setImageResource(R.drawable.ping);
					} else if (c.getString(3)
							.equalsIgnoreCase("SPICE")) {
						network_provider.setImageResource(R.drawable.spice);
					} else if (c.getString(3)
							.equalsIgnoreCase("T24 (BIG BAZAAR)")) {
						network_provider.setImageResource(R.drawable.t24);
					} else if (c.getString(3)
							.equalsIgnoreCase("VIRGIN MOBILE GSM")) {
						network_provider.setImageResource(R.drawable.virgin);

					} else if (c.getString(3)
							.equalsIgnoreCase("WIND")) {
						network_provider.setImageResource(R.drawable.wind);
					} else if (c.getString(3)
							.equalsIgnoreCase("H3G")) {
						network_provider.setImageResource(R.drawable.h3g);
					} else if (c.getString(3)
							.equalsIgnoreCase("Mobilink")) {
						network_provider.setImageResource(R.drawable.mobilink);
					} else if (c.getString(3)
							.equalsIgnoreCase("Zong")) {
						network_provider.setImageResource(R.drawable.zong);
					} else if (c.getString(3)
							.equalsIgnoreCase("SCOM")) {
						network_provider.setImageResource(R.drawable.scom);
					} else if (c.getString(3)
							.equalsIgnoreCase("Isle of Man")) {
						network_provider.setImageResource(R.drawable.ilse);
					}

					else if (c.getString(3)
							.equalsIgnoreCase("Comcel")) {
						network_provider.setImageResource(R.drawable.comcel);
					}

					else if (c.getString(3)
							.equalsIgnoreCase("DiGi")) {
						network_provider.setImageResource(R.drawable.digi);
					}

					else if (c.getString(3)
							.equalsIgnoreCase("RighTel")) {
						network_provider.setImageResource(R.drawable.rightel);
					}

					else if (c.getString(3)
							.equalsIgnoreCase("MTN Irancell")) {
						network_provider.setImageResource(R.drawable.irn);
					} else {
						network_provider
								.setImageResource(R.drawable.notavailable);
					}
					// Only here, in the India branch, does the location text come from the
					// database rather than a fixed country name.
					location_name.setText(c.getString(4));
				}
			} else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("92")) {
				// For this code and the ones below, the label is fixed from the code and set
				// before the cursor is checked. So it shows even when no row was found.
				location_name.setText("Pakisthan");
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(3).equalsIgnoreCase("Mobilink")) {
						network_provider.setImageResource(R.drawable.mobilink);
					} else if (c.getString(3)
							.equalsIgnoreCase("Zong")) {
						network_provider.setImageResource(R.drawable.zong);
					} else if (c.getString(3)
							.equalsIgnoreCase("SCOM")) {
						network_provider.setImageResource(R.drawable.scom);
					} else {
						network_provider
								.setImageResource(R.drawable.notavailable);
					}
				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}
			} else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("64")) {
				// If a row's carrier is not Vodafone, no image is set and the layout's own image
				// remains. The 60, 57 and 44 branches below behave the same way with their single
				// names.
				location_name.setText("New  Zealand");
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(3).equalsIgnoreCase("Vodafone")) {
						network_provider.setImageResource(R.drawable.vodafone);
					}
				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}
			} else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("60")) {
				location_name.setText("Malaysia");
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(3).equalsIgnoreCase("DiGi")) {
						network_provider.setImageResource(R.drawable.digi);
					}
				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}
			} else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("57")) {
				location_name.setText("Columbia");
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(3).equalsIgnoreCase("Comcel")) {
						network_provider.setImageResource(R.drawable.comcel);
					}
				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}
			} else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("44")) {
				location_name.setText("United Kingdom");
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(3)
							.equalsIgnoreCase("Isle of Man")) {
						network_provider.setImageResource(R.drawable.ilse);
					}
				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}
			} else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("39")) {
				location_name.setText("Italy");
				// Italy lists four carriers. TIM is matched explicitly to the notavailable image,
				// and any other name leaves the image unchanged.
				if (c.getCount() > 0) {
					c.moveToFirst();
					if (c.getString(3).equalsIgnoreCase("WIND")) {
						network_provider.setImageResource(R.drawable.wind);
					} else if (c.getString(3)
							.equalsIgnoreCase("TIM")) {
						network_provider.setImageResource(R.drawable.notavailable);
					}

					else if (c.getString(3)
							.equalsIgnoreCase("Vodafone")) {
						network_provider.setImageResource(R.drawable.vodafone);
					} else if (c.getString(3)
							.equalsIgnoreCase("H3G")) {
						network_provider.setImageResource(R.drawable.h3g);
					}
				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}
			} else if (NumberLocatorFragment.country_code_value.equalsIgnoreCase("98")) {
				// "Iran" is the default label. It is replaced by column 4 further down when a row
				// exists.
				location_name.setText("Iran");
				if (c.getCount() > 0) {
					c.moveToFirst();

					if (c.getString(3).equalsIgnoreCase("RighTel")) {
						network_provider.setImageResource(R.drawable.rightel);
					} else if (c.getString(3)
							.equalsIgnoreCase("MTN Irancell")) {
						network_provider.setImageResource(R.drawable.irn);
					} else {
						network_provider
								.setImageResource(R.drawable.notavailable);
					}

				} else {
					network_provider.setImageResource(R.drawable.notavailable);
				}

				if (c.getCount() > 0) {
					location_name.setText(c.getString(4));
				}
			}
		} catch (Exception e) {

			// finish() does not end onCreate. Execution continues into the ad setup below even
			// after this redirect.
			startActivity(new Intent(this, NumberLocatorFragment.class));
			finish();
		}

		activity = this;
		connection = new ConnectionDetector(DetailsActitity.this);

		// The Facebook SDK is initialised and the test device registered before any Facebook ad
		// view is created below.
		FacebookSdk.sdkInitialize(getApplicationContext());
		AppEventsLogger.activateApp(this);
		AdSettings.addTestDevice(FbKeys.FbTestKey);

		MainContainer = findViewById(R.id.MainContainer);
		// The native ad is placed into MainContainer through AllNativeAds, independent of the
		// banner chain that follows.
		AllNativeAds.FaceBookNativeAd(DetailsActitity.this, MainContainer);

		loadBannerAd();
	}

	/**
	 * Tries a 50-dp-high Facebook banner first. onError hands over to displayAdmobBanner, and
	 * onAdLoaded places the view. The click and impression callbacks do nothing.
	 */
	private void loadBannerAd() {
		adViewContainer = findViewById(R.id.adViewContainer);

		adView = new AdView(activity, FbKeys.FbBanner, AdSize.BANNER_HEIGHT_50);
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
	 * Second step of the banner chain. The request carries the AdmobKeys test device and the
	 * AMBANNERONHOME unit id.
	 */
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
				// The container is cleared before adding, so only one banner occupies it.
				adViewContainer.removeAllViews();
				adViewContainer.addView(mAdView);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {

				// If AdMob also fails, a StartApp Banner replaces whatever the container held.
				adViewContainer.removeAllViews();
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

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater();
		return true;
	}

	/**
	 * Any menu item, whichever it is, opens MainActivity with request code 0.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		startActivityForResult(new Intent(getApplicationContext(),
				MainActivity.class), 0);
		return true;

	}

	@Override
	protected void onDestroy() {
		// The lookup cursor serves the map button until the screen goes.
		c.close();
		// The cursor is closed before the adapter it came from.
		dbAdapters.close();
		super.onDestroy();
	}

	/**
	 * Back does not return to the previous screen. It always opens NumberLocatorFragment and
	 * closes this one.
	 */
	@Override
	public void onBackPressed() {

		startActivity(new Intent(this, NumberLocatorFragment.class));
		finish();

	}
}
