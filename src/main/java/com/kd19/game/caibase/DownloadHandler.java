package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the full path of the downloaded audio from MusicDownloadThread.
 */
class DownloadHandler extends Handler {
    final PuzzleHomeActivity activity;

    DownloadHandler(PuzzleHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.onMusicDownloaded((String) msg.obj);
        super.handleMessage(msg);
    }
}
