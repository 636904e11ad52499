package com.kd19.game.caibase;

import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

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
        try {
            file.getParentFile().mkdirs();
            InputStream in = new URL(res).openStream();
            try {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            activity.postMessage("\u4e0b\u8f7d\u5931\u8d25");
        }
        if (play) {
            Message msg = activity.downloadHandler.obtainMessage(1, file.getPath());
            activity.downloadHandler.sendMessage(msg);
        }
    }
}
