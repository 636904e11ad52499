/*
 * Holds the latitude (a) and longitude (b) that u_2 receives from the network provider, and
 * reports through a() whether any fix has arrived yet.
 */
package com.baidu.appx.g;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class h {

	static double b = 0.0;
	static double a = 0.0;

	
	public static boolean a() {
		// Both values within 0.000001 of zero count as no fix, so a real position at 0,0 also
		// reads as missing.
		if (Math.abs(a) < 0.000001 &&
			Math.abs(b) < 0.000001) {
			if (a_2.b("android.permission.ACCESS_COARSE_LOCATION")) {
				(new Handler(Looper.getMainLooper())).post(new t());
			}
			return false;
		}
		else {
			return true; 
		}
	}

	
	public static double b() {
		return a;
	}
	
	
	public static double c() {
		return b;
	}


	public static void d() {
		try {
			LocationManager uLocationManager = (LocationManager) a_2.a().getSystemService(Context.LOCATION_SERVICE);
			if (uLocationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
				// Registers with a 0 ms and 0 m minimum, so the first update arrives as soon as
				// the provider has one.
				uLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, new u_2(uLocationManager));
			}
		}
		catch (Exception uException) {
			i.a(uException);
		}
	}
	
	
}
