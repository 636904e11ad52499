/*
 * Bound to the looper of the thread that builds it; only code 1 triggers the payout, and any other
 * code falls through to Handler's default handling.
 */
package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;

/**
 * Receives what 1 from CoinRewardTask and pays the pending coins.
 */
class CoinHandler extends Handler {
    final HomeActivity activity;

    CoinHandler(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.grantPendingCoins();
        }
        super.handleMessage(msg);
    }
}
