package com.kd19.game.caibase;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs 1.5 s after a wrong answer and posts what=1 to resultHandler, so the blink is stopped on
 * the UI thread. A new Message is built on every run because a sent Message cannot be sent again.
 */
class WrongAnswerTimerTask extends TimerTask {
    final HomeActivity activity;

    WrongAnswerTimerTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.resultHandler.sendMessage(msg);
    }
}
