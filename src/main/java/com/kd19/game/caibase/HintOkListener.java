package com.kd19.game.caibase;

import android.content.DialogInterface;

class HintOkListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    HintOkListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the hint dialog; the tip was already paid when it opened.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
