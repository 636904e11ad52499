// Stand-in for the Baidu ads interstitial listener: not the vendor's SDK; the events the stand-in
// InterstitialAd reports.
package com.baidu.mobads;

public interface InterstitialAdListener {
	void onAdReady();

	void onAdPresent();

	void onAdDismissed();

	void onAdFailed(String reason);
}
