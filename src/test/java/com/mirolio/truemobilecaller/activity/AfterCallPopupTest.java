/*
 * Checks the screen that follows a call. A phone-state broadcast with the idle state starts
 * OutgoingActivity, which attaches a panel through the window manager. Each test drives the
 * broadcast, builds the activity from the resulting intent and reads the panel's views. A test
 * content provider stands in for contacts, so both the number lookup and the contact fallback can
 * be checked.
 */
package com.mirolio.truemobilecaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolio.truemobilecaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class AfterCallPopupTest {

    /** Contacts with one person, Asha Rao, whatever number is asked for. */
    public static class OneContact extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only phone-filter lookups get a row. Any other contacts query gets null.
            if (!uri.getPath().startsWith("/data/phones/filter")) {
                return null;
            }
            // The three columns a phone lookup exposes: contact id, display name and photo URI.
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.PhoneLookup.CONTACT_ID,
                    ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI});
            // The photo URI is null, so any photo handling sees no picture.
            cursor.addRow(new Object[] {"1", "Asha Rao", null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Sends the broadcast the system sends when a call ends, with the number attached. It returns
     * the next activity the application started, or null if none was started.
     */
    private static Intent callEnded(String number) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Runs the main looper until it is idle, so the broadcast receiver has run before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Finds the panel among the views added to the window manager by looking for the caller name
     * view. Null means no panel is attached, either because none was added or because it was
     * removed.
     */
    private static View panel(OutgoingActivity popup) {
        ShadowWindowManagerImpl wm = Shadow.extract(popup.getSystemService(Context.WINDOW_SERVICE));
        for (View view : wm.getViews()) {
            if (view.findViewById(R.id.caller_name) != null) {
                return view;
            }
        }
        return null;
    }

    private static String text(View panel, int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void theEndOfACallOpensThePanelWithTheLookup() {
        // This number has a row in the lookup database, so operator and region are expected to
        // come from there.
        Intent popup = callEnded("+919810012345");
        assertEquals(OutgoingActivity.class.getName(), popup.getComponent().getClassName());
        // The popup is started from outside an activity, so its intent must carry the new-task
        // flag.
        assertTrue((popup.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Builds the activity from the intent the broadcast produced, so its extras reach
        // onCreate.
        View panel = panel(Robolectric.buildActivity(OutgoingActivity.class, popup).setup().get());
        assertEquals("+919810012345", text(panel, R.id.caller_name));
        assertEquals("AIRTEL", text(panel, R.id.privider));
        assertEquals("Delhi Telecom Region", text(panel, R.id.location));
        // Checks that the operator image is the drawable resource picked for that operator.
        assertEquals(R.drawable.airtel, shadowOf(((ImageView) panel.findViewById(R.id.privider_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aContactWithoutALookupRowStillGetsThePanelAndOtherNumbersGetNone() {
        // Routes every contacts query to OneContact for the rest of this test.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new OneContact());
        // This short number gets no panel, and the activity finishes, even though the provider
        // would answer any phone filter query.
        OutgoingActivity none = Robolectric.buildActivity(OutgoingActivity.class, callEnded("12345")).setup().get();
        assertNull(panel(none));
        assertTrue(none.isFinishing());

        // A number without a lookup row takes its name from the contact, while the operator and
        // place fall back to their not-found texts.
        View panel = panel(Robolectric.buildActivity(OutgoingActivity.class, callEnded("+911234567890")).setup().get());
        assertEquals("Asha Rao", text(panel, R.id.caller_name));
        assertEquals("Operator not found", text(panel, R.id.privider));
        assertEquals("Place not found", text(panel, R.id.location));
    }

    @Test
    public void eachPanelButtonClosesThePanelAndDoesItsJob() {
        // One broadcast intent is reused, and each button gets a fresh activity built from it.
        Intent popup = callEnded("9820012345");
        int[] buttons = {R.id.pop_call, R.id.pop_sms, R.id.pop_block, R.id.pop_track, R.id.pop_save, R.id.close};
        for (int button : buttons) {
            OutgoingActivity activity = Robolectric.buildActivity(OutgoingActivity.class, popup).setup().get();
            panel(activity).findViewById(button).performClick();
            // After any click the panel must be gone from the window manager and the activity must
            // be finishing.
            assertNull(panel(activity));
            assertTrue(activity.isFinishing());
            // Takes the one activity, if any, that the click started.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            if (button == R.id.pop_call) {
                assertEquals(Intent.ACTION_CALL, sent.getAction());
                // The call intent carries the number as a tel URI.
                assertEquals("tel:9820012345", sent.getDataString());
            } else if (button == R.id.pop_sms) {
                assertEquals(Intent.ACTION_SEND, sent.getAction());
                // The SMS intent carries the number in the "address" extra.
                assertEquals("9820012345", sent.getStringExtra("address"));
            } else if (button == R.id.pop_block) {
                assertEquals(MainActivity.class.getName(), sent.getComponent().getClassName());
            } else if (button == R.id.pop_track) {
                assertEquals(NumberLocatorFragment.class.getName(), sent.getComponent().getClassName());
            } else if (button == R.id.pop_save) {
                assertEquals(Intent.ACTION_INSERT, sent.getAction());
                // The contact insert intent carries the number in the phone extra.
                assertEquals("9820012345", sent.getStringExtra(ContactsContract.Intents.Insert.PHONE));
            } else {
                // The close button only dismisses the panel and starts nothing.
                assertNull(sent);
            }
        }
    }
}
