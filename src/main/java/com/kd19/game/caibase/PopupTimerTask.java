/*
 * Timer task that sends a message with code 1 to the activity's answerHandler when it fires, so
 * handling runs on that handler's thread rather than the timer's.
 */
package com.kd19.game.caibase;

import android.os.Message;

import java.util.TimerTask;

class PopupTimerTask extends TimerTask {
    final PuzzleHomeActivity activity;

    PopupTimerTask(PuzzleHomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.answerHandler.sendMessage(msg);
    }
}
