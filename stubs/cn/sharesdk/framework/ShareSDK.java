// Stand-in for the ShareSDK framework: not the vendor's SDK. There is nothing to start or stop:
// OnekeyShare hands each share to Android's own share sheet.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}
}
