/*
 * Receives UnionPollTask's message on the looper of the thread that built the owner; code 1 calls
 * showAd, and all other codes are ignored.
 */
package com.kd19.game.ads;

import android.os.Handler;
import android.os.Message;

class UnionInterstitialHandler extends Handler{
	final UnionInterstitial owner;

	UnionInterstitialHandler(UnionInterstitial uUnionInterstitial) {
		super();
		owner = uUnionInterstitial;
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
