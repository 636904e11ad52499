package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;

/**
 * Receives what 1 from PopupTimerTask, 8 s after a tip popup, and closes it.
 */
class AnswerHandler extends Handler {
    final PuzzleHomeActivity activity;

    AnswerHandler(PuzzleHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.dismissPopup();
        }
        super.handleMessage(msg);
    }
}
