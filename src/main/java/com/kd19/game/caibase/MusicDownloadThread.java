package com.kd19.game.caibase;

import android.os.Message;

import java.io.File;

/**
 * Downloads fileUrl into the folder path under fileName. When play is set, the full path goes to
 * downloadHandler afterwards, also after a failure, so the progress dialog closes.
 */
class MusicDownloadThread extends Thread {
    final PuzzleHomeActivity activity;
    final String fileUrl;
    final String path;
    final String fileName;
    final boolean play;

    MusicDownloadThread(PuzzleHomeActivity activity, String fileUrl, String path, String fileName,
            boolean play) {
        this.activity = activity;
        this.fileUrl = fileUrl;
        this.path = path;
        this.fileName = fileName;
        this.play = play;
    }

    @Override
    public void run() {
        File file = new File(path, fileName);
        if (!DownloadThread.download(fileUrl, file)) {
            activity.postMessage("\u4e0b\u8f7d\u5931\u8d25");
        }
        if (play) {
            Message msg = activity.downloadHandler.obtainMessage(1, file.getPath());
            activity.downloadHandler.sendMessage(msg);
        }
    }
}
