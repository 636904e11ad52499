/*
 * Maps each interstitial callback from the BDInterstitialAd SDK to one line in the Android log
 * under a shared tag: info level for load, show and close, and warning level for a failure, with
 * the SDK's reason text appended to the message.
 */
package com.kd19.game.ads;

import android.util.Log;

import com.baidu.appx.BDInterstitialAd;

/**
 * Only logs the ad's events; showing is driven by the owner's poll.
 */
class BaiduInterstitialListener implements BDInterstitialAd.AdListener {
	private static final String TAG = "AppX_Interstitial";
	final BaiduInterstitial owner;

	BaiduInterstitialListener(BaiduInterstitial uBaiduInterstitial) {
		owner = uBaiduInterstitial;
	}

	@Override
	public void onAdLoaded() {
		Log.i(TAG, "onAdLoaded");
	}

	@Override
	public void onAdShown() {
		Log.i(TAG, "onAdShown");
	}

	@Override
	public void onAdClosed() {
		Log.i(TAG, "onAdClosed");
	}

	@Override
	public void onAdFailed(String reason) {
		Log.w(TAG, "onAdFailed " + reason);
	}

}
