package com.kd19.game.caibase;

import android.os.Message;

import java.io.File;

/**
 * Downloads res into the folder path under the file name url. When play is set, the full path
 * goes to downloadHandler afterwards, also after a failure, so the progress dialog closes.
 */
class MusicDownloadThread extends Thread {
    final PuzzleHomeActivity activity;
    final String res;
    final String path;
    final String url;
    final boolean play;

    MusicDownloadThread(PuzzleHomeActivity activity, String res, String path, String url,
            boolean play) {
        this.activity = activity;
        this.res = res;
        this.path = path;
        this.url = url;
        this.play = play;
    }

    @Override
    public void run() {
        File file = new File(path, url);
        if (!DownloadThread.download(res, file)) {
            activity.postMessage("\u4e0b\u8f7d\u5931\u8d25");
        }
        if (play) {
            Message msg = activity.downloadHandler.obtainMessage(1, file.getPath());
            activity.downloadHandler.sendMessage(msg);
        }
    }
}
