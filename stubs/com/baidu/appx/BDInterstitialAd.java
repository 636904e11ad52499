// Stand-in for the Baidu AppX interstitial: not the vendor's SDK. No network: loadAd() makes it
// loaded at once, showAd() shows the plain dialog of the mobads stand-in; each step tells the listener.
// The constructor hands the application Context to com.baidu.appx.g.a_2, as the SDK's own
// classes read it from there.
package com.baidu.appx;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.appx.g.a_2;
import com.baidu.mobads.InterstitialAd;

public class BDInterstitialAd {
	public interface AdListener {
		void onAdLoaded();

		void onAdShown();

		void onAdClosed();

		void onAdFailed(String reason);
	}

	private final Activity activity;
	private AdListener listener;
	private boolean loaded = false;

	public BDInterstitialAd(Activity activity, String appId, String appSecret) {
		this.activity = activity;
		a_2.a(activity.getApplicationContext());
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the ad once; a further show needs another loadAd(). */
	public void showAd() {
		if (!loaded) {
			if (listener != null) {
				listener.onAdFailed("ad not loaded");
			}
			return;
		}
		loaded = false;
		InterstitialAd.showDialog(activity, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				if (listener != null) {
					listener.onAdClosed();
				}
			}
		});
		if (listener != null) {
			listener.onAdShown();
		}
	}
}
