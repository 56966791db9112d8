/*
 * Registers itself with the system location manager for network-provider updates between
 * startLocation and stopListener, and only logs each fix it gets.
 */
package net.dravator.temp.common;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Follows the device's location from the network provider while the home is open.
 */
public class MyLocationUtil implements LocationListener {

	private final LocationManager locationManager;

	public MyLocationUtil(Context context) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void startLocation() {
		try {
			// Updates come no more often than every 60000 ms, and only after the device moves 100
			// m or more.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000, 100, this);
		} catch (RuntimeException e) {
			// No location permission or no network provider on this device.
			Log.w("MyLocationUtil", "no location: " + e);
		}
	}

	public void stopListener() {
		// Must follow startLocation for updates to stop; until then the manager keeps calling
		// onLocationChanged.
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		Log.d("MyLocationUtil", "location " + location.getLatitude() + "," + location.getLongitude());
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
}
