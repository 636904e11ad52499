/*
 * Handler that starts the puzzle screen's music for every message, whatever its what code, on the
 * looper of the thread that created it.
 */
package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;

class MusicHandler extends Handler {
    final PuzzleHomeActivity activity;

    MusicHandler(PuzzleHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.playMusic();
        super.handleMessage(msg);
    }
}
