package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;

/**
 * Receives what 1 from TipTimerTask and closes the tip popup.
 */
class TipHandler extends Handler {
    final HomeActivity activity;

    TipHandler(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.dismissTip();
        }
        super.handleMessage(msg);
    }
}
