/*
 * Checks under Robolectric that the tiles screen opens each of its screens, offline and online,
 * and requests ads only when online, and that back from each screen returns to the tiles. Further
 * tests cover the STD and ISD lists, the intents from FindRoute and FindAddress and their
 * empty-input dialogs, and the mail chooser of ReportFragment. Connectivity.set switches the
 * network before the tiles are built.
 */
package com.mirolio.truemobilecaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.mirolio.truemobilecaller.AddUtils.InterstitialAds;
import com.mirolio.truemobilecaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    /**
     * TILES[i] must open SCREENS[i]; two of the tiles lead to MainActivity.
     */
    private static final int[] TILES = {R.id.loc, R.id.stdcode, R.id.isdcode, R.id.callblock, R.id.settings,
            R.id.report, R.id.gpstrack, R.id.findroute, R.id.findaddress, R.id.gpssettings};
    private static final Class<?>[] SCREENS = {NumberLocatorFragment.class, STDCodesFragment.class, ISDCodesFragment.class,
            MainActivity.class, MainActivity.class, ReportFragment.class, DataActivity.class, FindRoute.class,
            FindAddress.class, Settings_Gps.class};

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void eachTileOpensItsScreenOfflineAndOnlineAndBackReturnsToTheTiles() {
        for (boolean online : new boolean[] {false, true}) {
            Connectivity.set(online);
            for (int i = 0; i < TILES.length; i++) {
                // The ad flags are static and would carry over from the previous tile, so each
                // round starts them at false.
                InterstitialAds.AdRequestFlag = false;
                InterstitialAds.AdLoadedFlag = false;
                TilesActivityCopy tiles = Robolectric.buildActivity(TilesActivityCopy.class).setup().get();
                tiles.findViewById(TILES[i]).performClick();
                assertEquals(SCREENS[i].getName(), started(tiles));
                // Starting a screen must also finish the tiles activity.
                assertTrue(tiles.isFinishing());
                // Online, the click must raise AdRequestFlag; offline it stays false.
                assertEquals("through the interstitial queue only online " + i, online, InterstitialAds.AdRequestFlag);
                // Idling runs the onError callbacks that the ad classes in stubs post to the main
                // looper, after which the flag must be cleared again.
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse("the ad chain ran down to StartApp and cleared its request", InterstitialAds.AdRequestFlag);
            }
        }
        // Back from each screen must start the tiles explicitly, and back from the tiles must
        // start HomePage.
        for (Class<?> screen : SCREENS) {
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            activity.onBackPressed();
            assertEquals(TilesActivityCopy.class.getName(), started(activity));
        }
        TilesActivityCopy tiles = Robolectric.buildActivity(TilesActivityCopy.class).setup().get();
        tiles.onBackPressed();
        assertEquals(HomePage.class.getName(), started(tiles));
    }

    @Test
    public void theStdAndIsdListsShowTheirCodes() {
        ListView std = Robolectric.buildActivity(STDCodesFragment.class).setup().get().findViewById(R.id.codes_list);
        // The first entry of each list pairs a place with its code.
        assertEquals("Delhi - 011", std.getAdapter().getItem(0));
        ListView isd = Robolectric.buildActivity(ISDCodesFragment.class).setup().get().findViewById(R.id.codes_list);
        assertEquals("India - +91", isd.getAdapter().getItem(0));
    }

    @Test
    public void findRouteAndFindAddressSendTheTypedPlacesOrAskForThem() {
        FindRoute route = Robolectric.buildActivity(FindRoute.class).setup().get();
        ((EditText) route.findViewById(R.id.from)).setText("Connaught Place");
        // With only the origin filled, find asks for the destination; with both filled, it starts
        // an ACTION_VIEW directions URL that encodes spaces as %20.
        route.findViewById(R.id.find_route).performClick();
        assertEquals("Please enter the destination", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) route.findViewById(R.id.to)).setText("India Gate");
        route.findViewById(R.id.find_route).performClick();
        Intent directions = shadowOf(route).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("https://www.google.com/maps/dir/?api=1&origin=Connaught%20Place&destination=India%20Gate",
                directions.getDataString());

        FindAddress address = Robolectric.buildActivity(FindAddress.class).setup().get();
        // An empty address gets a dialog; a filled one becomes a geo:0,0 query with the comma as
        // %2C and spaces as %20.
        address.findViewById(R.id.find_address).performClick();
        assertEquals("Please enter an address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) address.findViewById(R.id.address)).setText("Rajpath, New Delhi");
        address.findViewById(R.id.find_address).performClick();
        assertEquals("geo:0,0?q=Rajpath%2C%20New%20Delhi", shadowOf(address).getNextStartedActivity().getDataString());
    }

    @Test
    public void reportMailsTheContactAddress() {
        ReportFragment report = Robolectric.buildActivity(ReportFragment.class).setup().get();
        // The mail button starts a chooser wrapping a text/plain intent with one recipient and a
        // fixed subject.
        report.findViewById(R.id.mail).performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", mail.getType());
        assertEquals("contact@mailbox.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("True Mobile Caller", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
