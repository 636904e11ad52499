/*
 * Runs on the thread whose Looper created it and turns message 1 into a share-reward grant; other
 * message codes do nothing here.
 */
package com.kd19.game.support;

import android.os.Handler;
import android.os.Message;

final class ShareTimerHandler extends Handler {
	
    public ShareTimerHandler() {
        super();
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 1:
            	ShareHelper.grantShareReward();
                break;
        }
        super.handleMessage(msg);
    }

}
