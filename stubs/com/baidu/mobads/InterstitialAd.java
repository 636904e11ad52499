// Stand-in for the Baidu ads interstitial: not the vendor's SDK. No network: loadAd() makes it
// ready at once, showAd() shows a plain dialog with the word "广告"; each step tells the listener.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

public class InterstitialAd {
	private InterstitialAdListener listener;
	private boolean ready = false;

	public InterstitialAd(Activity activity, String appId) {
	}

	public void setListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		ready = true;
		if (listener != null) {
			listener.onAdReady();
		}
	}

	public boolean isAdReady() {
		return ready;
	}

	/** Shows the ad once; a further show needs another loadAd(). */
	public void showAd(Activity activity) {
		if (!ready) {
			if (listener != null) {
				listener.onAdFailed("ad not ready");
			}
			return;
		}
		ready = false;
		showDialog(activity, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) {
					listener.onAdDismissed();
				}
			}
		});
		if (listener != null) {
			listener.onAdPresent();
		}
	}

	/** The plain ad of both interstitial stand-ins: a dialog with the word "广告", shown at once. */
	public static void showDialog(Activity activity, DialogInterface.OnDismissListener onDismiss) {
		TextView word = new TextView(activity);
		word.setText("广告");
		word.setGravity(Gravity.CENTER);
		word.setTextSize(32);
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(word);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setOnDismissListener(onDismiss);
		dialog.show();
	}
}
