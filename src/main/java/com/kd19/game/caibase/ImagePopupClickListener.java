/*
 * Click handler on HomeActivity's enlarged picture; closing goes through dismissTip, the same path
 * TipHandler takes when the tip timer ends.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

class ImagePopupClickListener implements OnClickListener {
    final HomeActivity activity;

    ImagePopupClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the enlarged picture closes it.
        activity.dismissTip();
    }
}
