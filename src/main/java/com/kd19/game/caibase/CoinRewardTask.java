package com.kd19.game.caibase;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs 30 s after the insufficient-coins dialog and posts what=1 to coinHandler, so the promised
 * coins are paid on the UI thread.
 */
class CoinRewardTask extends TimerTask {
    final HomeActivity activity;

    CoinRewardTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message msg = new Message();
        msg.what = 1;
        activity.coinHandler.sendMessage(msg);
    }
}
