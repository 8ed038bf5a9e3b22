/*
 * Shows a bottom overlay panel for a dialed number. The number is cut to a country code and a
 * four-digit prefix and looked up in the operator database opened through DBAdapters, and the full
 * number is matched against the phone's contacts for name, photo and group titles. The activity
 * has no layout and a transparent window. Createpanel inflates the panel and adds it to the
 * WindowManager, and a non-null wm afterward marks that a panel is showing. Panel buttons start
 * calling, messaging, contact saving or other app screens, while close, back, touch or stop remove
 * the panel and finish the activity.
 */
package com.mirolio.truemobilecaller.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DBAdapters;

import de.hdodenhof.circleimageview.CircleImageView;

public class OutgoingActivity extends Activity implements View.OnClickListener {
    /**
     * Set each time a panel is built; it is static, so the latest result is shared across
     * instances of this activity.
     */
    static Boolean isInternetPresent;
    private static final String TAG = "Lifecycle";
    private LayoutInflater li;
    private WindowManager wm;
    private View myview;
    private Button _call_button, _sms_button, _block_button, _track_button, _save_button;
    private TextView _call_name;
    /**
     * Filled by the contact lookup in onCreate; name stays null when no contact matches, and the
     * save button passes it on as is.
     */
    private String phoneNumber, contactId, name, photoUri, groups;
    /**
     * Stays empty for number lengths other than 10 to 13, which skips every lookup.
     */
    String country_code = "";
    private CircleImageView _profilepic;
    private ImageView _close;
    TextView provider_name, location_name;
    ImageView image;
    /**
     * Operator/location row for the prefix; Createpanel reads it after onCreate's lookup, and
     * onDestroy closes it.
     */
    Cursor c;
    DBAdapters dbAdapters;
    private LinearLayout ll, nativeAdContainer, adView;
    private Button nativeAdCallToAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // number is reduced to the 4-digit prefix used for the operator/location lookup
        String number = getIntent().getStringExtra("_PHONE_NUMBER");
        // The full number is kept here for the contact lookup, the label, the call and the SMS,
        // because number is then overwritten with the prefix.
        phoneNumber = number;
        // Index 0 is skipped. For example "+919876543210" gives country_code "91" from indexes 1–2
        // and prefix "9876" from indexes 3–6.
        if (number.length() == 13) {
            country_code = number.substring(1, 3);
            number = number.substring(3, 7);
            Log.d("Receiver", country_code + "\n" + number);
        } else if (number.length() == 10) {
            // Ten digits are taken to carry no country code, so "9876543210" gives country_code
            // "91" and prefix "9876".
            country_code = "91";
            number = number.substring(0, 4);
        } else if (number.length() == 11) {
            // Eleven characters get the same code and the first four characters, so "09876543210"
            // gives prefix "0987".
            country_code = "91";
            number = number.substring(0, 4);
        } else if (number.length() == 12) {
            // Twelve digits start with a two-digit code, so "919876543210" gives "91" and "9876".
            country_code = number.substring(0, 2);
            number = number.substring(2, 6);
        }

        // createDatabase runs before open on every launch, and open must come before get_details.
        dbAdapters = new DBAdapters(this);
        dbAdapters.createDatabase();
        dbAdapters.open();

        // Any other length leaves country_code empty, so no panel is built and the activity
        // finishes below.
        if (number.length() > 0 && country_code.length() > 0) {

            // The cursor is kept in the field rather than closed here, since Createpanel reads it
            // later and onDestroy closes it.
            c = dbAdapters.get_details(number, country_code);
            // With an operator row the panel is shown even for a number not in contacts, with null
            // name, photo and groups.
            if (c.getCount() > 0) {
                ContentResolver contentResolver = getContentResolver();
                // CONTENT_FILTER_URI matches contacts against the full dialed number, not the
                // prefix.
                Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {

                    try {

                        contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.CONTACT_ID));
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        Log.v("contact_name", "" + name);
                        photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        groups = getGroups(contentResolver, contactId);

                    } catch (CursorIndexOutOfBoundsException e) {
                    }
                    cursor.close();
                    // If a column read throws, fields read before it keep their values and the
                    // rest stay null.
                    Createpanel(c, OutgoingActivity.this, name, photoUri, groups);
                } else {

                    Createpanel(c, OutgoingActivity.this, null, null, null);
                }

            } else {
                // Without an operator row the panel appears only for a saved contact, and
                // Createpanel then shows the not-found labels.
                ContentResolver contentResolver = getContentResolver();
                Uri uri = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
                Cursor cursor = contentResolver.query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {

                    try {
                        contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.CONTACT_ID));
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        Log.v("contact_name", "" + name);
                        photoUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
                        groups = getGroups(contentResolver, contactId);

                    } catch (CursorIndexOutOfBoundsException e) {
                    }
                    cursor.close();
                    Createpanel(c, OutgoingActivity.this, name, photoUri, groups);
                }

            }
        }
        // Without a panel there is nothing to show or to touch, so the transparent screen closes.
        if (wm == null) {
            finish();
        }
    }

    /**
     * Returns the contact's group titles joined with ", ", leaving out auto-add and favorites
     * groups. It returns null when a query gives no cursor, when the contact has no membership, or
     * when no group matches the IDs, and an empty string when every group is skipped.
     */
    private String getGroups(ContentResolver contentResolver, String contactId) {
        String groups = null;
        // First query: one Data row for each group membership of this contact.
        Cursor cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID}, ContactsContract.CommonDataKinds.GroupMembership.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.GroupMembership.CONTACT_ID + "=?", new String[]{ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, contactId}, null);

        if (cursor == null) {
            return null;
        } else if (cursor.moveToFirst()) {
            // The array is sized to the row count, and the loop advances the cursor once per row.
            String[] groupIDs = new String[cursor.getCount()];
            String placeHolder = "";
            for (int i = 0; i < groupIDs.length; ++i) {
                groupIDs[i] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID));

                // Builds one "?" per ID, so three memberships give "?,?,?" and the IN clause binds
                // each ID as a separate argument.
                placeHolder += "?";
                if (i < groupIDs.length - 1) {
                    placeHolder += ",";
                }
                cursor.moveToNext();
            }
            cursor.close();
            // Second query: the groups whose _ID is in the membership list.
            cursor = contentResolver.query(ContactsContract.Groups.CONTENT_URI, new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE, ContactsContract.Groups.AUTO_ADD, ContactsContract.Groups.FAVORITES}, ContactsContract.Groups._ID + " IN (" + placeHolder + ")", groupIDs, null);

            if (cursor == null) {
                return null;
            } else if (cursor.moveToFirst()) {
                groups = "";
                // skip auto-add and favorites groups, join the remaining titles
                while (!cursor.isAfterLast()) {
                    // For example, rows Work, an auto-add group and Friends give "Work, Friends".
                    if (cursor.getInt(cursor.getColumnIndex(ContactsContract.Groups.AUTO_ADD)) == 1
                            || cursor.getInt(cursor.getColumnIndex(ContactsContract.Groups.FAVORITES)) == 1) {

                        cursor.moveToNext();
                        continue;
                    }
                    // ", " is added only between two titles that are kept.
                    if (groups.length() > 0) {
                        groups += ", ";
                    }
                    groups += cursor.getString(cursor.getColumnIndex(ContactsContract.Groups.TITLE));
                    // After the last row the loop breaks instead of moving past the end.
                    if (!cursor.isLast()) {
                        cursor.moveToNext();
                        continue;
                    }
                    break;
                }
            }
            cursor.close();
        } else {
            cursor.close();
            return null;
        }

        return groups;
    }


    /**
     * Builds the overlay panel from the operator cursor and the contact fields and adds it to the
     * window manager. It reads the phoneNumber field and sets li, wm and myview, and it is the
     * only place a panel is added.
     */
    private void Createpanel(Cursor c, OutgoingActivity outgoingActivity, String name, String photoUri, String groups) {
        li = (LayoutInflater) outgoingActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        wm = (WindowManager) outgoingActivity.getSystemService(Context.WINDOW_SERVICE);

        int LAYOUT_FLAG;
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O on and TYPE_SYSTEM_ALERT on
        // earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // FLAG_NOT_FOCUSABLE leaves key input with the window behind, and FLAG_WATCH_OUTSIDE_TOUCH
        // reports touches that land outside the panel.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);

        // These overrides make the panel full width, as tall as its content and pinned to the
        // bottom.
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.BOTTOM;

        myview = li.inflate(R.layout.toast_custom_layout1, null);
        ll = myview.findViewById(R.id.native_ad_unit);

        //  <---------------------------------------------------------- internet connectivity check  -------------------------------------------------------->
        isInternetPresent = isConnectingToInternet();
        // The ad container is made visible only when a network is connected; otherwise it keeps
        // the visibility set in the layout.
        if (isInternetPresent) {
            Log.d("State", isInternetPresent + "  executing");
            ll.setVisibility(View.VISIBLE);

        }


        _profilepic = myview.findViewById(R.id.profile_pic);
        // Without a contact photo the default user drawable is shown.
        if (TextUtils.isEmpty(photoUri)) {
            _profilepic.setImageDrawable(getResources().getDrawable(R.drawable.pop_user));
        } else {
            _profilepic.setImageURI(Uri.parse(photoUri));
        }

        _call_name = myview.findViewById(R.id.caller_name);

        // Unknown callers are labeled with the full dialed number.
        if (TextUtils.isEmpty(name)) {
            _call_name.setText(phoneNumber);
        } else {
            _call_name.setText(name);
        }

        image = myview.findViewById(R.id.privider_image);
        provider_name = myview.findViewById(R.id.privider);
        location_name = myview.findViewById(R.id.location);


        _call_button = myview.findViewById(R.id.pop_call);
        _sms_button = myview.findViewById(R.id.pop_sms);
        _block_button = myview.findViewById(R.id.pop_block);
        _track_button = myview.findViewById(R.id.pop_track);
        _save_button = myview.findViewById(R.id.pop_save);


        // The five action buttons and the close icon share onClick, which tells them apart by view
        // ID.
        _call_button.setOnClickListener(this);
        _sms_button.setOnClickListener(this);
        _block_button.setOnClickListener(this);
        _track_button.setOnClickListener(this);
        _save_button.setOnClickListener(this);

        _close = myview.findViewById(R.id.close);
        _close.setOnClickListener(this);

        // onCreate only counted the rows, so moveToFirst is needed before reading columns.
        if (c.getCount() > 0) {
            c.moveToFirst();

            // column 3 holds the operator, column 4 the location
            if (c.getString(3).equalsIgnoreCase("idea")) {
                image.setImageResource(R.drawable.idea);

            } else if (c.getString(3).equalsIgnoreCase("airtel")) {
                image.setImageResource(R.drawable.airtel);

            } else if (c.getString(3).equalsIgnoreCase("vodafone")) {
                image.setImageResource(R.drawable.vodafone);

            } else if (c.getString(3).equalsIgnoreCase("aircel")) {
                image.setImageResource(R.drawable.aircel);

            } else if (c.getString(3).equalsIgnoreCase("RELIANCE CDMA")) {
                image.setImageResource(R.drawable.relliance);

            } else if (c.getString(3).equalsIgnoreCase("CELLONE GSM")) {
                image.setImageResource(R.drawable.cellone);

            } else if (c.getString(3).equalsIgnoreCase("LOOP MOBILE")) {
                image.setImageResource(R.drawable.loop);

            } else if (c.getString(3).equalsIgnoreCase("TATA INDICOM")) {
                image.setImageResource(R.drawable.tataindicom);

            } else if (c.getString(3).equalsIgnoreCase("DATACOM")) {
                image.setImageResource(R.drawable.datacom);

            } else if (c.getString(3).equalsIgnoreCase("ETISALAT")) {
                image.setImageResource(R.drawable.etisalat);

            } else if (c.getString(3).equalsIgnoreCase("DOLPHIN")) {
                image.setImageResource(R.drawable.dolphin);

            } else if (c.getString(3).equalsIgnoreCase("RELIANCE GSM")) {
                image.setImageResource(R.drawable.relliance);

            } else if (c.getString(3).equalsIgnoreCase("UNINOR")) {
                image.setImageResource(R.drawable.uninor);

            } else if (c.getString(3).equalsIgnoreCase("S TEL")) {
                image.setImageResource(R.drawable.stel);

            } else if (c.getString(3).equalsIgnoreCase("MTS CDMA")) {
                image.setImageResource(R.drawable.mts);

            } else if (c.getString(3).equalsIgnoreCase("TATA DOCOMO")) {
                image.setImageResource(R.drawable.docomo);

            } else if (c.getString(3).equalsIgnoreCase("CELLONE GSM")) {
                image.setImageResource(R.drawable.cellone);

            } else if (c.getString(3).equalsIgnoreCase("PING CDMA")) {
                image.setImageResource(R.drawable.ping);

            } else if (c.getString(3).equalsIgnoreCase("SPICE")) {
                image.setImageResource(R.drawable.spice);

            } else if (c.getString(3).equalsIgnoreCase("T24 (BIG BAZAAR)")) {
                image.setImageResource(R.drawable.t24);

            } else if (c.getString(3).equalsIgnoreCase("VIRGIN MOBILE GSM")) {
                image.setImageResource(R.drawable.virgin);

            } else if (c.getString(3).equalsIgnoreCase("WIND")) {
                image.setImageResource(R.drawable.wind);

            } else if (c.getString(3).equalsIgnoreCase("Vodafone")) {
                image.setImageResource(R.drawable.vodafone);

            } else if (c.getString(3).equalsIgnoreCase("H3G")) {
                image.setImageResource(R.drawable.h3g);

            } else if (c.getString(3).equalsIgnoreCase("Mobilink")) {
                image.setImageResource(R.drawable.mobilink);

            } else if (c.getString(3).equalsIgnoreCase("Zong")) {
                image.setImageResource(R.drawable.zong);

            } else if (c.getString(3).equalsIgnoreCase("SCOM")) {
                image.setImageResource(R.drawable.scom);

            } else if (c.getString(3).equalsIgnoreCase("Isle of Man")) {
                image.setImageResource(R.drawable.ilse);

            } else if (c.getString(3).equalsIgnoreCase("Comcel")) {
                image.setImageResource(R.drawable.comcel);

            } else if (c.getString(3).equalsIgnoreCase("DiGi")) {
                image.setImageResource(R.drawable.digi);

            } else if (c.getString(3).equalsIgnoreCase("RighTel")) {
                image.setImageResource(R.drawable.rightel);

            } else if (c.getString(3).equalsIgnoreCase("MTN Irancell")) {
                image.setImageResource(R.drawable.irn);

            } else if (c.getString(3).equalsIgnoreCase("Jio")) {
                image.setImageResource(R.drawable.jio);

            } else {
                // Any operator name not matched above by the case-insensitive comparisons gets the
                // not-available image.
                image.setImageResource(R.drawable.notavailable);

            }

            // Both labels come from the same row: column 4 for the location and column 3 for the
            // operator.
            location_name.setText(c.getString(4));
            provider_name.setText(c.getString(3));

            if (myview != null) {
                // addView puts the panel on screen; from here on wm and myview are both non-null.
                wm.addView(myview, params);
            }
        } else {

            // With no operator row the panel still opens, showing fixed not-found labels next to
            // the contact data.
            location_name.setText("Place not found");
            provider_name.setText("Operator not found");

            if (myview != null) {
                wm.addView(myview, params);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the panel is removed separately because it lives in the
        // window manager, not in the activity's view tree.
        super.onBackPressed();
        if (wm != null) {

            wm.removeView(myview);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");

    }


    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onsStop");
        // Leaving the screen without finishing, for example when another app comes to the front,
        // removes the panel and finishes; this is skipped when the activity is already finishing.
        if (!isFinishing()) {
            if (wm != null && myview != null) {

                wm.removeView(myview);
                finish();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Any touch that reaches the transparent activity window dismisses the panel and consumes
        // the event.
        if (!isFinishing()) {
            if (wm != null && myview != null) {

                wm.removeView(myview);
                finish();
            }
        }
        return true;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // The operator cursor and the lookup database are kept open for the panel until now.
        if (c != null) {
            c.close();
        }
        // The lookup database stays open for the activity's whole life and is closed only here.
        dbAdapters.close();

        // Same guard as onStop: the panel is removed here only if the activity is being destroyed
        // without finish having been called.
        if (!isFinishing()) {
            if (wm != null && myview != null) {

                wm.removeView(myview);
                finish();
            }
        }
    }
    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View view) {

        // These are separate ifs, but the view IDs differ, so each click runs one branch.
        if (view.getId() == R.id.close) {
            if (wm != null) {

                wm.removeView(myview);
                finish();
            }
        }
        // The panel is removed and finish is called before the call intent starts; finish does not
        // stop the startActivity call that follows.
        if (view.getId() == R.id.pop_call) {
            if (myview != null) {
                wm.removeView(myview);
                finish();
            }


            // ACTION_CALL places the call directly instead of opening the dialer.
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(callIntent);

        }
        if (view.getId() == R.id.pop_sms) {

            if (myview != null) {
                wm.removeView(myview);

                finish();
            }

            try {
                // A plain-text send intent carries the number as the "address" extra; any
                // exception from startActivity, such as no handling app, is swallowed.
                Intent i = new Intent(android.content.Intent.ACTION_SEND, Uri.parse("smsto:" + phoneNumber));
                i.setType("text/plain");
                i.putExtra("address", phoneNumber);
                i.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                i.putExtra(Intent.EXTRA_TEXT, "I'm the body.");
                startActivity(i);
            } catch (Exception e) {

            }
        }
        if (view.getId() == R.id.pop_block) {
            if (myview != null) {
                // MainActivity is started before the panel is removed.
                startActivity(new Intent(this, MainActivity.class));
                wm.removeView(myview);
                finish();
            }
        }
        if (view.getId() == R.id.pop_save) {
            if (myview != null) {


                // Opens the contact editor prefilled with the number and the looked-up name, which
                // is null for unknown numbers.
                Intent intent = new Intent(Intent.ACTION_INSERT);
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                intent.putExtra(ContactsContract.Intents.Insert.NAME, name);
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
                startActivity(intent);
                wm.removeView(myview);
                finish();
            }
        }

        if (view.getId() == R.id.pop_track) {
            if (myview != null) {
                // NumberLocatorFragment is started as an activity.
                startActivity(new Intent(this, NumberLocatorFragment.class));
                wm.removeView(myview);

                finish();
            }
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED, and false when there is no
     * ConnectivityManager, no network info or no connected network.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity =
                (ConnectivityManager) getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (NetworkInfo networkInfo : info)
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
                        return true;

        }
        return false;
    }


}
