/*
 * Handles messages on the looper of the thread that builds it, so stopWrongAnimation runs there;
 * messages with other what codes go only to Handler's default handling.
 */
package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;

/**
 * Receives what 1 from WrongAnswerTimerTask and stops the wrong-answer blink.
 */
class ResultHandler extends Handler {
    final HomeActivity activity;

    ResultHandler(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.stopWrongAnimation();
        }
        super.handleMessage(msg);
    }
}
