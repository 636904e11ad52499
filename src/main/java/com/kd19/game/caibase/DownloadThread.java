package com.kd19.game.caibase;

import android.os.Message;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads fileUrl into folderPath under fileName. When shouldPlay is set, the path goes to
 * toastHandler afterwards, also after a failure, so the loading dialog closes.
 */
class DownloadThread extends Thread {
    final HomeActivity activity;
    final String fileUrl;
    final String folderPath;
    final String fileName;
    final boolean shouldPlay;

    DownloadThread(HomeActivity activity, String fileUrl, String folderPath, String fileName,
            boolean shouldPlay) {
        this.activity = activity;
        this.fileUrl = fileUrl;
        this.folderPath = folderPath;
        this.fileName = fileName;
        this.shouldPlay = shouldPlay;
    }

    @Override
    public void run() {
        if (!download(fileUrl, new File(folderPath, fileName))) {
            activity.showMessage("下载失败");
        }
        if (shouldPlay) {
            Message msg = activity.toastHandler.obtainMessage(1, folderPath + fileName);
            activity.toastHandler.sendMessage(msg);
        }
    }

    /** Saves url into file, making its folder; false, and no file left, when that fails. */
    static boolean download(String url, File file) {
        try {
            file.getParentFile().mkdirs();
            InputStream in = new URL(url).openStream();
            try {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }
}
