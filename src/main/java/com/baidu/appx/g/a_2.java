package com.baidu.appx.g;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The Context the SDK was started with.
 */
public class a_2 {

	private static Context a = null;

	public static void a(Context uContext) {
		a = uContext;
	}

	public static Context a() {
		return a;
	}

	/**
	 * Whether the app holds the permission.
	 */
	public static boolean b(String sPermission) {
		return a.checkCallingOrSelfPermission(sPermission) == PackageManager.PERMISSION_GRANTED;
	}

}
