/*
 * Draws stored location points from DBAdapter on a Google Map, with a marker for each row and one
 * blue geodesic polyline. The polyline runs through each distinct point in first-seen order and
 * closes back on the first row's point. onCreate opens the database, asks the MapFragment for the
 * map and keeps the cursor from getavalues. onMapReady reads that cursor and draws, then centres
 * the camera on the last row. It then applies the saved map type and closes the cursor and the
 * database.
 */
package com.mirolio.truemobilecaller.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.mirolio.truemobilecaller.R;
import com.mirolio.truemobilecaller.database.DBAdapter;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class CurrentLocation extends Activity implements OnMapReadyCallback {
    DBAdapter db3;
    /**
     * lats and langs are parallel lists: entry j of each together forms one distinct point, kept
     * in the order first seen.
     */
    ArrayList<Double> lats;
    ArrayList<Double> langs;
    int index =0;
    PolylineOptions po;
    GoogleMap map;
    Cursor c;
    LatLng firstPoint;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_current_location);

        lats = new ArrayList<Double>();
        langs = new ArrayList<Double>();

        po =new PolylineOptions();

        db3 = new DBAdapter(getApplicationContext());
        try {
            db3.openDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }

        MapFragment mapFragment = (MapFragment) getFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The cursor is kept in c and moved to its first row for onMapReady to read.
        c=db3.getavalues();
        c.moveToFirst();


    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        MarkerOptions mp=new MarkerOptions();
        // The cursor needs at least one row here, because the first point is parsed before the
        // loop starts.
        String dec_lat = c.getString(1);
        String dec_lang = c.getString(2);
        // First row; column 1 is latitude and column 2 longitude, both read as strings. It is
        // appended again at the end so the line returns to its start.
        firstPoint =new LatLng(Double.parseDouble(dec_lat),Double.parseDouble(dec_lang));

        // Example: rows A, B, A, C give four markers, lats and langs holding A, B and C, and a
        // polyline A, B, C, A.
        for(int i=0;i<c.getCount();i++)
        {
            dec_lat = c.getString(1);
            dec_lang = c.getString(2);
            mp.position(new LatLng(Double.parseDouble(dec_lat),Double.parseDouble(dec_lang)));
            // A point is skipped only when the same latitude and longitude pair is already listed.
            boolean listed = false;
            for (int j = 0; j < lats.size(); j++)
                listed |= lats.get(j) == Double.parseDouble(dec_lat) && langs.get(j) == Double.parseDouble(dec_lang);
            if(listed)
            {

            }
            else
            {
                lats.add(Double.parseDouble(dec_lat));
                langs.add(Double.parseDouble(dec_lang));

            }
            // This call sits outside the listed check, so every row gets a marker, duplicates
            // included.
            map.addMarker(mp);
            Log.d(dec_lat,c.getString(1));
            Log.d(dec_lang,c.getString(2));
            if(i<c.getCount())
                c.moveToNext();
        }
        for(int i =0;i<lats.size();i++)
        {
            po.add(new LatLng(lats.get(i),langs.get(i)));
        }
        po.add(firstPoint);
        po.width(5).color(Color.BLUE).geodesic(true);
        map.addPolyline(po);
        // After the loop dec_lat and dec_lang hold the last row's values, so the camera centres on
        // that point at zoom 18.
        CameraUpdate center =
                CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(dec_lat),Double.parseDouble(dec_lang)),18);
        map.animateCamera(center);

        SharedPreferences prefs =
                getSharedPreferences("map",
                        MODE_PRIVATE);
        // The type saved under "maptype" in the "map" preferences is applied; null or any other
        // value leaves the map's default type.
        String restoredText = prefs.getString("maptype", null);
        if ("normal".equals(restoredText)) {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        } else if ("hybrid".equals(restoredText)) {
            map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
        } else if ("satellite".equals(restoredText)) {
            map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        } else if ("terrain".equals(restoredText)) {
            map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        }
        // Every row has been read, so the cursor and the database are released.
        c.close();
        db3.closeDatabase();
    }

    @Override
    public void onBackPressed() {
        // Back always goes to DataActivity, and finish removes this screen from the back stack.
        startActivity(new Intent(CurrentLocation.this, DataActivity.class));
        finish();
    }
}
