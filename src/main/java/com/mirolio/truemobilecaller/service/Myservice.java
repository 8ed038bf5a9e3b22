package com.mirolio.truemobilecaller.service;

import android.app.Service;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.format.DateUtils;

import com.mirolio.truemobilecaller.database.DBAdapter;

import java.util.Date;
import java.util.List;

/**
 * GPS tracker: once started it asks for location updates from the GPS and network providers
 * every N minutes, N being the interval saved under "time" in the "time" preferences, and
 * stores each location through DBAdapter.
 */
public class Myservice extends Service implements LocationListener {

	LocationManager lm;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		lm = (LocationManager) getSystemService(LOCATION_SERVICE);
		long minutes = getSharedPreferences("time", MODE_PRIVATE).getInt("time", 5);
		try {
			lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, minutes * DateUtils.MINUTE_IN_MILLIS, 0, this);
			lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minutes * DateUtils.MINUTE_IN_MILLIS, 0, this);
		} catch (SecurityException e) {
			// Without the location permission there is nothing to track.
			stopSelf();
		}
		return START_STICKY;
	}

	@Override
	public void onLocationChanged(Location location) {
		String address = "Address not available";
		try {
			List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
				address = addresses.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DBAdapter db = new DBAdapter(this);
		db.openDatabase();
		db.InsertValues(new Date().toString(), location.getLatitude(), location.getLongitude(), address);
		db.closeDatabase();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onDestroy() {
		if (lm != null) {
			lm.removeUpdates(this);
		}
		super.onDestroy();
	}
}
