/*
 * Records markers, camera and map type instead of drawing them.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' map (a renderer, not rebuilt): it draws nothing and keeps the markers,
 * the polyline's points, the camera and the map type it is given.
 */
public class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final List<LatLng> markers = new ArrayList<LatLng>();
    private List<LatLng> polylinePoints = new ArrayList<LatLng>();
    private CameraUpdate camera;
    private int mapType = MAP_TYPE_NORMAL;

    public void addMarker(MarkerOptions options) {
        markers.add(options.getPosition());
    }

    public void addPolyline(PolylineOptions options) {
        // Only the last polyline's points survive here; Google Maps draws every polyline added.
        polylinePoints = new ArrayList<LatLng>(options.getPoints());
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public List<LatLng> getMarkers() {
        return markers;
    }

    public List<LatLng> getPolylinePoints() {
        return polylinePoints;
    }

    public LatLng getCameraTarget() {
        return camera.target;
    }

    public float getCameraZoom() {
        return camera.zoom;
    }
}
