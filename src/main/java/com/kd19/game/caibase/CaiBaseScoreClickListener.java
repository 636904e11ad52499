/*
 * Forwards a click on its view to the owning activity's onScoreClick, ignoring which view was
 * clicked.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

class CaiBaseScoreClickListener implements OnClickListener {
    final CaiBaseActivity activity;

    CaiBaseScoreClickListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onScoreClick();
    }
}
