/*
 * One-shot listener that copies a fix's longitude and latitude into h's static fields b and a,
 * then unregisters itself from the manager it was given.
 */
package com.baidu.appx.g;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

class u_2 implements LocationListener {

	
	private final LocationManager a;
	
	
	u_2(LocationManager uLocationManager) {
		a = uLocationManager;
	}

	
	@Override
	public void onLocationChanged(Location uLocation) {
		i.a("on location changed");
		if (uLocation != null) {
			h.b = uLocation.getLongitude();
			h.a = uLocation.getLatitude();
		}
		// Runs even for a null location, so only the first callback can ever update h.
		a.removeUpdates(this);
	}

	
	@Override
	public void onProviderDisabled(String sProvider) {
		i.a("onProviderDisable");
	}

	
	@Override
	public void onProviderEnabled(String sProvider) {
		i.a("onProviderEnable");
	}

	
	@Override
	public void onStatusChanged(String sProvider, int status, Bundle extras) {
		i.a("on status changed");
	}

}
