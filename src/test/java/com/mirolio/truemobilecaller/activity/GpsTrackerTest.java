/*
 * Checks under Robolectric that location tracking works: Myservice records fixes from the shadow
 * LocationManager into the DBAdapter table, DataActivity lists them and CurrentLocation draws them
 * on a GoogleMap. OneAddress answers every Geocoder lookup with whatever its static line holds, so
 * each fix can be given an address or none. The first test writes the interval and map type
 * straight into the "time" and "map" preferences; the last sets them through Interval and
 * MapTypeActivty and expects Settings_Gps to show them.
 */
package com.mirolio.truemobilecaller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DBAdapter;
import com.mirolio.truemobilecaller.service.Myservice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GpsTrackerTest.OneAddress.class)
public class GpsTrackerTest {

    /** A geocoder that knows one address line, or none while it is null. */
    @Implements(Geocoder.class)
    public static class OneAddress {
        /**
         * Static so a test can change the answer between two fixes; null gives an empty result.
         */
        static String line;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The Address is built even when line is null, but it is returned only while line is
            // set; otherwise the caller gets an empty list.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, line);
            return line == null ? Collections.<Address>emptyList() : Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);

    /**
     * Stamps the fix with the current wall-clock and elapsed-realtime times, so both clocks of the
     * fix are current.
     */
    private static Location at(double lat, double lon) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void theServiceRecordsLocationsThatTheHistoryAndTheMapShow() {
        // Granted before the service starts so it can register for location updates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With 20 stored under "time", the network request checked below must ask for updates
        // every 20 × 60 000 = 1 200 000 ms.
        app.getSharedPreferences("time", Context.MODE_PRIVATE).edit().putInt("time", 20).commit();
        app.getSharedPreferences("map", Context.MODE_PRIVATE).edit().putString("maptype", "satellite").commit();
        // create() and then startCommand with flags 0 and start id 1 run the service as a real
        // start request would.
        ServiceController<Myservice> service = Robolectric.buildService(Myservice.class).create().startCommand(0, 1);
        assertEquals(20 * DateUtils.MINUTE_IN_MILLIS, shadowOf(lm).getLocationRequests(LocationManager.NETWORK_PROVIDER).get(0).getIntervalMillis());

        // Three fixes: the first gets an address line, the second and third get none. Idling
        // advances the looper clock 20 minutes between them, the stored interval.
        OneAddress.line = "Connaught Place, New Delhi";
        shadowOf(lm).simulateLocation(at(28.6315, 77.2167));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        OneAddress.line = null;
        shadowOf(lm).simulateLocation(at(28.6139, 77.2090));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(20));
        shadowOf(lm).simulateLocation(at(28.6315, 77.2090));
        shadowOf(Looper.getMainLooper()).idle();
        // Destroying the service must remove every location listener it registered.
        service.destroy();
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());

        DataActivity history = Robolectric.buildActivity(DataActivity.class).setup().get();
        // Child 0 is the vertical column that the RecyclerView in stubs fills, one child per
        // recorded fix.
        ViewGroup rows = (ViewGroup) ((ViewGroup) history.findViewById(R.id.my_recycler_view)).getChildAt(0);
        assertEquals(3, rows.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.findViewById(R.id.my_recycler_view).getHeight() > 0);
        assertEquals("Connaught Place, New Delhi", text((ViewGroup) rows.getChildAt(0), R.id.textView2));
        // The second fix had no geocoder answer, so its row must read "Address not available"
        // while its first text is still filled in.
        assertEquals("Address not available", text((ViewGroup) rows.getChildAt(1), R.id.textView2));
        assertTrue(text((ViewGroup) rows.getChildAt(1), R.id.textView1).length() > 0);

        history.findViewById(R.id.showbuttonmap).performClick();
        CurrentLocation map = Robolectric.buildActivity(CurrentLocation.class, shadowOf(history).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // map is CurrentLocation's field holding the GoogleMap it drew on.
        GoogleMap googleMap = map.map;
        LatLng first = new LatLng(28.6315, 77.2167), second = new LatLng(28.6139, 77.2090), last = new LatLng(28.6315, 77.2090);
        // Markers follow recording order. The polyline lists the same three points and then
        // returns to the first, four points in all, and the camera must sit on the last fix at
        // zoom 18.
        assertEquals(Arrays.asList(first, second, last), googleMap.getMarkers());
        assertEquals(Arrays.asList(first, second, last, first), googleMap.getPolylinePoints());
        assertEquals(last, googleMap.getCameraTarget());
        assertEquals(18f, googleMap.getCameraZoom(), 0f);
        // The "satellite" string stored at the start must give MAP_TYPE_SATELLITE.
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, googleMap.getMapType());

        // Confirming the delete dialog with its positive button must empty both the table and the
        // list; the map button then shows the "No rows" dialog and starts nothing.
        history.findViewById(R.id.delete_button).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DBAdapter db = new DBAdapter(app);
        db.openDatabase();
        assertEquals(0, db.getavalues().getCount());
        assertEquals(0, ((ViewGroup) ((ViewGroup) history.findViewById(R.id.my_recycler_view)).getChildAt(0)).getChildCount());
        history.findViewById(R.id.showbuttonmap).performClick();
        assertEquals("No rows in the DataBase.", dialogMessage());
        assertNull(shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void anEmptyHistoryHasNoMapAndAsksForGpsWhileTheServiceRuns() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, Myservice.class);
        // A faked running-service entry makes Myservice look as if it runs without starting it.
        // With GPS off, DataActivity must open "Enable GPS", and the tiles toggle must show as
        // checked.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);

        DataActivity history = Robolectric.buildActivity(DataActivity.class).setup().get();
        assertEquals("Enable GPS", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        history.findViewById(R.id.showbuttonmap).performClick();
        assertEquals("No rows in the DataBase.", dialogMessage());

        TilesActivityCopy tiles = Robolectric.buildActivity(TilesActivityCopy.class).setup().get();
        assertTrue(((ToggleButton) tiles.findViewById(R.id.toggleButton)).isChecked());
    }

    @Test
    public void intervalAndMapTypeAreSavedAndShownInTheSettings() {
        Interval interval = Robolectric.buildActivity(Interval.class).setup().get();
        // Picking a radio button opens Settings_Gps showing the choice: radioButton22 gives 20
        // minutes and radioButton4 gives terrain.
        interval.findViewById(R.id.radioButton22).performClick();
        Settings_Gps settings = Robolectric.buildActivity(Settings_Gps.class, shadowOf(interval).getNextStartedActivity()).setup().get();
        assertEquals("Interval: 20 minutes", ((Button) settings.findViewById(R.id.interval)).getText().toString());

        MapTypeActivty mapType = Robolectric.buildActivity(MapTypeActivty.class).setup().get();
        mapType.findViewById(R.id.radioButton4).performClick();
        settings = Robolectric.buildActivity(Settings_Gps.class, shadowOf(mapType).getNextStartedActivity()).setup().get();
        assertEquals("Map type: terrain", ((Button) settings.findViewById(R.id.map_type)).getText().toString());

        // Cancelling either chooser must keep the earlier choices; the settings screen opened from
        // the map-type cancel still shows both.
        interval = Robolectric.buildActivity(Interval.class).setup().get();
        interval.findViewById(R.id.canceltime).performClick();
        mapType = Robolectric.buildActivity(MapTypeActivty.class).setup().get();
        mapType.findViewById(R.id.cancel).performClick();
        settings = Robolectric.buildActivity(Settings_Gps.class, shadowOf(mapType).getNextStartedActivity()).setup().get();
        assertEquals("Interval: 20 minutes", ((Button) settings.findViewById(R.id.interval)).getText().toString());
        assertEquals("Map type: terrain", ((Button) settings.findViewById(R.id.map_type)).getText().toString());

        // Each settings button reopens its chooser.
        settings.findViewById(R.id.interval).performClick();
        assertEquals(Interval.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.map_type).performClick();
        assertEquals(MapTypeActivty.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
