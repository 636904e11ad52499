package com.kd19.game.caibase;

import android.app.Activity;
import android.content.DialogInterface;

class NoNetworkOkListener implements DialogInterface.OnClickListener {
    final Activity activity;

    NoNetworkOkListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * Closes the no-network dialog; the audio is not played.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
