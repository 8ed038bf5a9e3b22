/*
 * Home screen that, on Android 6.0 and later, asks for phone, call-log, contact, calling,
 * call-answering and location permissions in one request (code 11). If the app may not draw over
 * other apps, it also opens the overlay-permission settings page. Four image buttons share one
 * fade animation. They open the tile screen (closing this one), the app's Play Store page, a share
 * chooser with the store link, or a publisher search.
 */
package com.mirolio.truemobilecaller.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.mirolio.truemobilecaller.R;

public class HomePage extends Activity {

    ImageView select, rate, share, more, gift_ad, banner_ad, gift_text;
    private Handler handler;
    private AlphaAnimation buttonClickeffect;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for request 11 are ignored, even when permissions were denied. Only other
        // request codes show the toast.
        switch (requestCode) {
            case 11: {
            }
            break;
            default:
                Toast.makeText(getApplicationContext(), "Permissions are Require To Run Application", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage);

        // Runtime permission requests and the overlay check exist only from Android 6.0 (API 23).
        // Below that, this whole block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 11);
            if (!Settings.canDrawOverlays(HomePage.this)) {

                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // The settings page is opened for result with code 1234, but nothing in this class
                // handles that result.
                startActivityForResult(intent, 1234);
            }
        }
        //Find ID Start
        gift_ad = findViewById(R.id.gift_ad);
        banner_ad = findViewById(R.id.banner_ad);
        gift_text = findViewById(R.id.gift_text);


        handler = new Handler();

        // For Button Animation
        buttonClickeffect = new AlphaAnimation(1F, 0.2F);

        select = findViewById(R.id.imageView2);
        rate = findViewById(R.id.imageView1);
        share = findViewById(R.id.imageView3);
        more = findViewById(R.id.m);


        select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                Intent intent = new Intent(getApplicationContext(), TilesActivityCopy.class);
                startActivity(intent);
                // Finishing means Back from the tile screen does not come back here.
                finish();
            }
        });

        //Rate Us
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                // The store link is built from getPackageName(), so it always points at the
                // installed app's own listing.
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
                );
                startActivity(browserIntent);
            }
        });

//Share Our App
        share.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                // The text carries the app title plus the store link. createChooser lets the user
                // pick the target app each time.
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/*");
                share.putExtra(Intent.EXTRA_TITLE, "True Mobile Caller ID Locator and Blocker");
                share.putExtra(
                        Intent.EXTRA_TEXT,
                        "True Mobile Caller ID Locator and Blocker"
                                + "\n" + "https://play.google.com/store/apps/details?id="
                                + getPackageName());
                startActivity(Intent.createChooser(share, "share"));


            }
        });

        //Find More Apps
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(buttonClickeffect);
                Intent in = new Intent(Intent.ACTION_VIEW);
                // The market scheme needs a store app. Without one, the same search opens as an
                // https link, as Rate's does.
                in.setData(Uri.parse("market://search?q=pub:Sample+Apps+Studio"));
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    in.setData(Uri.parse("https://play.google.com/store/search?q=pub:Sample+Apps+Studio"));
                    startActivity(in);
                }

            }
        });


    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Returns true only on the first call for this activity's preferences, because it stores "bef"
     * as true then. For example, on a fresh install the first call returns true and later calls
     * return false.
     */
    @SuppressWarnings("unused")
    private boolean isFirst() {
        SharedPreferences sp = getPreferences(MODE_PRIVATE);
        boolean bef = sp.getBoolean("bef", false);
        if (!bef) {
            SharedPreferences.Editor edi = sp.edit();
            edi.putBoolean("bef", true);
            edi.commit();
        }
        return !bef;
    }
}
