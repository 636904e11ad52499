package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;

/**
 * Receives what 1 from NextItemTimerTask and moves to the next item.
 */
class NextItemHandler extends Handler {
    final PuzzleHomeActivity activity;

    NextItemHandler(PuzzleHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.nextItem();
        }
        super.handleMessage(msg);
    }
}
