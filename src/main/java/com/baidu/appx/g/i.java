/*
 * Writes debug text and exception warnings to the Android log under one tag.
 */
package com.baidu.appx.g;

import android.util.Log;

class i {
	private static final String TAG = "appx";

	static void a(String sMessage) {
		Log.d(TAG, sMessage);
	}

	static void a(Exception uException) {
		Log.w(TAG, uException);
	}

}
