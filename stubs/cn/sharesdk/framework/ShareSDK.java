// Stand-in for the ShareSDK framework: not the vendor's SDK. It only keeps whether sharing was
// started for the app; OnekeyShare hands each share to Android's own share sheet.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	private static boolean started = false;

	public static void initSDK(Context context) {
		started = true;
	}

	public static void stopSDK(Context context) {
		started = false;
	}
}
