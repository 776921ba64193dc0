/*
 * Application subclass that installs MultiDex when the base context is attached, before onCreate.
 * It also has a helper that returns the most recent last-known location across enabled providers,
 * or null.
 */
package com.velrilio.android.demo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import java.util.List;

public class MyApplication extends MultiDexApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
	private Location getAppLocation() {
		Location result = null;
		try {
			// Either fine or coarse permission is enough. Without both, null is returned.
			if (checkCallingOrSelfPermission(
					"android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
					|| checkCallingOrSelfPermission(
					"android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
				LocationManager locationManager =
						(LocationManager) getSystemService(
						Context.LOCATION_SERVICE);
				List<String> providers = locationManager.getProviders(
						true);
				for (String provider : providers) {
					Location location =
							locationManager.getLastKnownLocation(provider);
					if (location == null) {
						continue;
					}
					// keep only a location with a valid, newer timestamp
					if (result != null && (location.getTime() <= 0
							|| result.getTime() <= 0
							|| location.getTime() <= result.getTime())) {
						continue;
					}
					result = location;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
