/*
 * Receives BaiduPollTask's message on the looper of the thread that built the owner; code 1 calls
 * showAd, and all other codes are ignored.
 */
package com.kd19.game.ads;

import android.os.Handler;
import android.os.Message;

class BaiduInterstitialHandler extends Handler{
	final BaiduInterstitial owner;

	BaiduInterstitialHandler(BaiduInterstitial uBaiduInterstitial) {
		super();
		owner = uBaiduInterstitial;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.showAd();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
