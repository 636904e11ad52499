/*
 * Timer task that, on each run, checks whether the owner's ad has loaded; once it has, it posts
 * message 1 and cancels the owner's current poll task.
 */
package com.kd19.game.ads;

import android.os.Message;

import java.util.TimerTask;

class BaiduPollTask extends TimerTask{
	
	final BaiduInterstitial owner;

	BaiduPollTask(BaiduInterstitial uBaiduInterstitial) {
		super();
		owner = uBaiduInterstitial;
	}
	
	@Override
	public void run() {
		if (owner.ad.isLoaded()) { // 如果广告已经下载完毕
			Message oMsgAD = new Message();
			oMsgAD.what = 1;
			owner.handler.sendMessage(oMsgAD);
			// owner.pollTask is normally this task, so cancelling it stops further runs.
			if (owner.pollTask != null) {
				owner.pollTask.cancel();
			}
		}

	}

}
