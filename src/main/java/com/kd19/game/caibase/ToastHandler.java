package com.kd19.game.caibase;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Receives from DownloadThread: what 1 carries the downloaded file's path, which is played (and
 * the loading dialog closed); anything else is shown as a toast.
 */
class ToastHandler extends Handler {
    final HomeActivity activity;

    ToastHandler(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.playFile((String) msg.obj);
        } else {
            Toast.makeText(activity, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
        }
        super.handleMessage(msg);
    }
}
