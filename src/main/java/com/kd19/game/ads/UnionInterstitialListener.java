/*
 * Maps each InterstitialAdListener callback to one verbose log line under a shared tag; unlike
 * BaiduInterstitialListener, the failure callback is also logged at verbose level rather than as a
 * warning, with the reason text appended.
 */
package com.kd19.game.ads;

import android.util.Log;

import com.baidu.mobads.InterstitialAdListener;

/**
 * Only logs the ad's events; showing is driven by the owner's poll.
 */
class UnionInterstitialListener implements InterstitialAdListener {
	private static final String TAG = "InterstitialAd...";
	final UnionInterstitial owner;

	UnionInterstitialListener(UnionInterstitial uUnionInterstitial) {
		owner = uUnionInterstitial;
	}

	@Override
	public void onAdReady() {
		Log.v(TAG, "onAdReady");
	}

	@Override
	public void onAdPresent() {
		Log.v(TAG, "onAdPresent");
	}

	@Override
	public void onAdDismissed() {
		Log.v(TAG, "onAdDismissed");
	}

	@Override
	public void onAdFailed(String reason) {
		Log.v(TAG, "onAdFailed " + reason);
	}

}
