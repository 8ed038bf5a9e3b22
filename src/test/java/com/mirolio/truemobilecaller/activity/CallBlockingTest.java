/*
 * Checks under Robolectric that call blocking works end to end: the block-all switch on
 * MainActivity, adding numbers through BlockSelection and AddActivity into BlockedList, and
 * whether a phone-state broadcast ends the call. CountingTelecom replaces TelecomManager.endCall
 * with a counter, and ends compares that counter before and after one broadcast to see whether a
 * hang-up happened. Blocked numbers live in DatabaseClass and the block-all switch in the
 * "call_setings" preferences; the last test writes both directly before sending broadcasts.
 */
package com.mirolio.truemobilecaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DatabaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelecomManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallBlockingTest.CountingTelecom.class)
public class CallBlockingTest {

    /** Counts the calls ended through TelecomManager. */
    @Implements(TelecomManager.class)
    public static class CountingTelecom extends ShadowTelecomManager {
        /**
         * Static and never reset; only its increase across one broadcast is read, so counts from
         * earlier broadcasts do no harm.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private boolean ringingEnds(String number) {
        return ends(TelephonyManager.EXTRA_STATE_RINGING, number);
    }

    /**
     * Sends one broadcast with the given state and incoming number, and returns true only if
     * endCall ran at least once while it was handled. Each call also asserts that the ring stream
     * was left unmuted.
     */
    private boolean ends(String state, String number) {
        int before = CountingTelecom.ended;
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // The receiver runs on the main looper, so without idling it would not have handled the
        // broadcast when the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).isStreamMute(AudioManager.STREAM_RING));
        return CountingTelecom.ended > before;
    }

    /**
     * Reads one column of the first stored row, by the name columnName() gives for that index; the
     * test that uses it has exactly one row stored.
     */
    private static String flag(DatabaseClass db, int column) {
        Cursor c = db.getData();
        c.moveToFirst();
        return c.getString(c.getColumnIndex(db.columnName()[column]));
    }

    @Test
    public void theBlockAllSwitchIsSavedAndShownAgain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.block_calls).performClick();
        // The click must store true under "isenabled", and a second, freshly built MainActivity
        // must show the box checked.
        assertTrue(app.getSharedPreferences("call_setings", Context.MODE_PRIVATE).getBoolean("isenabled", false));
        assertTrue(((CheckBox) Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.block_calls)).isChecked());

        main.findViewById(R.id.block_calls_btn).performClick();
        assertEquals(BlockSelection.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTypedNumberIsListedToggledAndDeleted() {
        BlockSelection selection = Robolectric.buildActivity(BlockSelection.class).setup().get();
        selection.findViewById(R.id.add_number).performClick();
        // BlockSelection asks AddActivity for a result; the captured request both starts
        // AddActivity and routes its result back.
        ShadowActivity.IntentForResult asked = shadowOf(selection).getNextStartedActivityForResult();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, asked.intent).setup().get();
        ((EditText) add.findViewById(R.id.textValue)).setText("9810012345");
        add.findViewById(R.id.btnDone).performClick();
        shadowOf(selection).receiveResult(asked.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // A second result whose "value" is empty must add nothing: the list below holds exactly
        // one row.
        shadowOf(selection).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("value", ""));

        selection.findViewById(R.id.blocked_list).performClick();
        BlockedList list = Robolectric.buildActivity(BlockedList.class, shadowOf(selection).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.list_item_iterator);
        assertEquals(1, rows.getAdapter().getCount());
        // Idling lets layout run, so the list has a measured height.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows.getHeight() > 0);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("9810012345", ((TextView) row.findViewById(R.id.number)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.chkMsg)).isChecked());

        // After both boxes are clicked, the two stored flags, columns 1 and 2, must both read "0".
        row.findViewById(R.id.chkCall).performClick();
        row.findViewById(R.id.chkMsg).performClick();
        DatabaseClass db = new DatabaseClass(app);
        db.open();
        assertEquals("0", flag(db, 1));
        assertEquals("0", flag(db, 2));

        row.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(0, db.getData().getCount());

        // Back starts the previous screen explicitly: the list opens BlockSelection, which opens
        // MainActivity.
        list.onBackPressed();
        assertEquals(BlockSelection.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        selection.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRingingCallIsEndedOnlyWhenItsNumberIsBlockedOrAllAre() {
        DatabaseClass db = new DatabaseClass(app);
        db.open();
        db.InsertData("9810012345");
        // The stored number must match even when it arrives with a +91 prefix and spaces; an
        // unstored number is not ended.
        assertTrue(ringingEnds("+91 98100 12345"));
        assertFalse(ringingEnds("9811100000"));

        // With its call flag cleared, the number is no longer ended, though it stays stored.
        db.EditCALL("9810012345", false);
        assertFalse(ringingEnds("9810012345"));

        // Block-all ends any ringing number, including one never stored.
        app.getSharedPreferences("call_setings", Context.MODE_PRIVATE).edit().putBoolean("isenabled", true).commit();
        assertTrue(ringingEnds("9811100000"));
        // Under block-all an OFFHOOK right after the ringing is ended too; after IDLE, an OFFHOOK
        // with no ringing before it must not be ended.
        assertTrue(ends(TelephonyManager.EXTRA_STATE_OFFHOOK, "9811100000"));
        ends(TelephonyManager.EXTRA_STATE_IDLE, "9811100000");
        assertFalse("the user's own call", ends(TelephonyManager.EXTRA_STATE_OFFHOOK, "9811100000"));
    }
}
