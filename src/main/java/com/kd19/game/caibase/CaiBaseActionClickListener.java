package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

class CaiBaseActionClickListener implements OnClickListener {
    final CaiBaseActivity activity;

    CaiBaseActionClickListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Delegates entirely to the activity; no sound is played here.
        activity.logEnterIfNeeded();
    }
}
