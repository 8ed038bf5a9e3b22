/*
 * Turns the "region" extra of the starting intent into a latitude and longitude, then hands a geo:
 * URI with those coordinates and the region name as its label to any app that can view it. The
 * screen closes itself at once, so it never stays on screen. One region name picks one of six
 * coordinate pairs at random. A name that matches none of the listed ones uses the default 21.0,
 * 78.0.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.mirolio.truemobilecaller.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;

import java.util.Random;

public class MapActivity extends Activity {
    GoogleMap map;
    /**
     * These defaults are used again in the final else branch when no region name matches.
     */
    double lattitude = 21.0, longitude = 78.0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
MapFragment fragment=(MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The intent must carry a "region" string extra, because getStringExtra returns null when
        // it is absent and every comparison calls a method on the result. Matching ignores case,
        // but otherwise the whole string must match, spaces included.
        if (getIntent().getStringExtra("region").equalsIgnoreCase("Andhra Pradesh Telecom Region")) {

            Random rand = new Random();
            // nextInt(6) returns 0 to 5, so branches 0 to 4 each take one value and 5 falls to the
            // last else. For example, r = 2 gives 16.5062, 80.6480.
            int r = rand.nextInt(6);
            if (r == 0) {
                lattitude = 14.4426;
                longitude = 79.9865;
            } else if (r == 1) {
                lattitude = 13.2172;
                longitude = 79.1003;
            } else if (r == 2) {
                lattitude = 16.5062;
                longitude = 80.6480;
            } else if (r == 3) {
                lattitude = 16.3067;
                longitude = 80.4365;
            } else if (r == 4) {
                lattitude = 17.9689;
                longitude = 79.5941;
            } else {
                lattitude = 16.50;
                longitude = 80.64;
            }

        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("WestBengal Telecom Region")) {
            lattitude = 22.5667;
            longitude = 88.3667;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(W) & Uttarakhand Telecom Region")) {
            lattitude = 26.85;
            longitude = 80.91;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Uttar Pradesh(E) Telecom Region")) {
            lattitude = 26.85;
            longitude = 80.91;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("TamilNadu Telecom Region")) {
            lattitude = 13.09;
            longitude = 80.27;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Rajasthan Telecom Region")) {
            lattitude = 26.5727;
            longitude = 73.8390;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Punjab Telecom Region")) {
            lattitude = 30.79;
            longitude = 76.78;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Orissa Telecom Region")) {
            lattitude = 20.15;
            longitude = 85.50;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("NorthEastIndia Telecom Region")) {
            lattitude = 26.00;
            longitude = 92.70;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Mumbai  Telecom Region")) {
            lattitude = 18.975;
            longitude = 72.8258;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Maharashtra Telecom Region")) {
            lattitude = 18.975;
            longitude = 72.8258;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Madhya Pradesh & Chhattisgarh Telecom  Region")) {
            lattitude = 23.25;
            longitude = 77.417;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Kolkata Telecom Region")) {
            lattitude = 22.5667;
            longitude = 88.3667;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Kerala Telecom Region")) {
            lattitude = 8.5074;
            longitude = 76.9730;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Karnataka Telecom Region")) {
            lattitude = 12.9702;
            longitude = 77.5603;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Jammu&Kashmir Telecom Region")) {
            lattitude = 33.45;
            longitude = 76.24;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Himachal Pradesh Telecom Region")) {
            lattitude = 31.1033;
            longitude = 77.1722;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Haryana Telecom Region")) {
            lattitude = 30.73;
            longitude = 76.78;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Gujarat Telecom Region")) {
            lattitude = 23.2167;
            longitude = 72.6833;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Delhi Telecom Region")) {
            lattitude = 28.6139;
            longitude = 77.2090;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Chennai Telecom Region")) {
            lattitude = 13.0827;
            longitude = 80.2707;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Bihar & Jharkhand Telecom Region")) {
            lattitude = 25.37;
            longitude = 85.13;
        } else if (getIntent().getStringExtra("region").equalsIgnoreCase("Assam Telecom Region")) {
            lattitude = 26.14;
            longitude = 91.77;
        } else {
            lattitude = 21.0;
            longitude = 78.0;
        }


        // The coordinates are written with Java's default double formatting, so 22.5667 stays
        // "22.5667".
        String uriBegin = "geo:" + lattitude + "," + longitude;
        String query = lattitude + "," + longitude + "(" + getIntent().getStringExtra("region") + ")";
        // Only the query part is encoded. Uri.encode turns the comma into %2C and spaces into %20
        // but leaves the parentheses. For example, "Kolkata Telecom Region" at 22.5667, 88.3667
        // becomes "22.5667%2C88.3667(Kolkata%20Telecom%20Region)".
        String encodedQuery = Uri.encode(query);
        // The q parameter asks the viewer to place a labelled marker at the point, and z=16 sets
        // the zoom level.
        String uriString = uriBegin + "?q=" + encodedQuery + "&z=16";
        Uri uri = Uri.parse(uriString);
        // ACTION_VIEW on a geo: URI lets the system choose the app that shows the location.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        startActivity(intent);
        // Finishing right after starting the viewer means the back key from the map does not
        // return to this blank screen.
        finish();
    }
}
