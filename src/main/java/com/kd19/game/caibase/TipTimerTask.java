package com.kd19.game.caibase;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs 8 s after a tip popup and posts what=1 to tipHandler, so the popup closes on the UI thread.
 */
class TipTimerTask extends TimerTask {
    final HomeActivity activity;

    TipTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.tipHandler.sendMessage(msg);
    }
}
