/*
 * Dialog button handler that just cancels the dialog it belongs to; the stored activity is not
 * consulted.
 */
package com.kd19.game.caibase;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final CaiBaseActivity activity;

    DialogCancelListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
