package com.kd19.game.caibase;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short toast; posted to the UI thread by showMessage and postMessage.
 */
class ToastRunnable implements Runnable {
    final Activity activity;
    final String message;

    ToastRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
