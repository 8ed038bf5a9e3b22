/*
 * Checks under Robolectric that number lookup works: NumberLocatorFragment takes a country from
 * its spinner and a typed number, and its find button starts DetailsActitity, which shows an
 * operator logo and a location. The map button of DetailsActitity passes the region to
 * MapActivity, which starts a geo: view intent. The helper find drives the first screen, and logo
 * reads which drawable resource the logo came from.
 */
package com.mirolio.truemobilecaller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mirolio.truemobilecaller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NumberLookupTest {

    /**
     * Builds the screen as visible, selects the spinner position and idles so the selection is
     * handled before the number is typed and find is clicked.
     */
    private NumberLocatorFragment find(int country, String number) {
        NumberLocatorFragment locator = Robolectric.buildActivity(NumberLocatorFragment.class).setup().visible().get();
        ((Spinner) locator.findViewById(R.id.country_code)).setSelection(country);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) locator.findViewById(R.id.mobile_number)).setText(number);
        locator.findViewById(R.id.find).performClick();
        return locator;
    }

    /**
     * Resource id that Robolectric's drawable shadow recorded for the logo.
     */
    private static int logo(DetailsActitity details) {
        return shadowOf(((ImageView) details.findViewById(R.id.network_provider)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void findShowsTheOperatorAndLocationAndTheMapOpensAtTheRegion() {
        NumberLocatorFragment locator = find(0, "9810012345");
        Intent details = shadowOf(locator).getNextStartedActivity();
        assertEquals(DetailsActitity.class.getName(), details.getComponent().getClassName());

        DetailsActitity shown = Robolectric.buildActivity(DetailsActitity.class, details).setup().get();
        assertEquals(R.drawable.airtel, logo(shown));
        assertEquals("Delhi Telecom Region", ((TextView) shown.findViewById(R.id.location)).getText().toString());

        shown.findViewById(R.id.show_map).performClick();
        Intent map = shadowOf(shown).getNextStartedActivity();
        assertEquals("Delhi Telecom Region", map.getStringExtra("region"));
        MapActivity mapActivity = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        Intent geo = shadowOf(mapActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, geo.getAction());
        // The coordinates print as Java doubles, so 77.2090 shows as 77.209. The query repeats
        // them with the comma as %2C, adds the region label with spaces as %20, and sets zoom 16.
        assertEquals("geo:28.6139,77.209?q=28.6139%2C77.209(Delhi%20Telecom%20Region)&z=16", geo.getDataString());

        shown = Robolectric.buildActivity(DetailsActitity.class, shadowOf(find(0, "9814012345")).getNextStartedActivity()).setup().get();
        shown.findViewById(R.id.show_map).performClick();
        mapActivity = Robolectric.buildActivity(MapActivity.class, shadowOf(shown).getNextStartedActivity()).setup().get();
        // A second number must map to another region; splitting the scheme-specific part at "?"
        // keeps only its coordinates.
        assertEquals("30.79,76.78", shadowOf(mapActivity).getNextStartedActivity().getData().getSchemeSpecificPart().split("\\?")[0]);
    }

    @Test
    public void eachCountryOfTheSpinnerFindsItsOperatorLogo() {
        // Each row holds a spinner position, a number and the location text expected, taken as
        // they stand; logos runs in parallel, so entry i belongs to row i.
        Object[][] rows = {{1, "9351234567", "Tehran"}, {2, "3201234567", "Italy"}, {3, "3001234567", "Pakisthan"},
                {4, "7624123456", "United Kingdom"}, {5, "3101234567", "Columbia"}, {6, "0161234567", "Malaysia"},
                {7, "0211234567", "New  Zealand"}};
        int[] logos = {R.drawable.irn, R.drawable.wind, R.drawable.mobilink, R.drawable.ilse, R.drawable.comcel,
                R.drawable.digi, R.drawable.vodafone};
        for (int i = 0; i < rows.length; i++) {
            NumberLocatorFragment locator = find((Integer) rows[i][0], (String) rows[i][1]);
            DetailsActitity shown = Robolectric.buildActivity(DetailsActitity.class, shadowOf(locator).getNextStartedActivity()).setup().get();
            // The number serves as the failure message, naming the row that broke.
            assertEquals((String) rows[i][1], logos[i], logo(shown));
            assertEquals(rows[i][2], ((TextView) shown.findViewById(R.id.location)).getText().toString());
        }
    }

    @Test
    public void badNumbersGetTheirDialogs() {
        // A five-digit number is refused on the first screen, while a four-digit one still reaches
        // DetailsActitity, which must show its own, differently worded dialog.
        find(0, "98100");
        assertEquals("Please enter a valid mobile Number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        NumberLocatorFragment locator = find(0, "1234");
        Robolectric.buildActivity(DetailsActitity.class, shadowOf(locator).getNextStartedActivity()).setup();
        assertEquals("Please enter a Valid mobile number", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
