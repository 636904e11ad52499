/*
 * Timer task that posts a message with code 1 to the activity's nextHandler, so the handler's
 * thread, not the timer thread, does the work.
 */
package com.kd19.game.caibase;

import android.os.Message;

import java.util.TimerTask;

class NextItemTimerTask extends TimerTask {

    PuzzleHomeActivity activity;

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.nextHandler.sendMessage(msg);
    }
}
