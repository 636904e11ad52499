/*
 * Click handler for the level screen's back button: plays the cancel sound and finishes the
 * activity without setting a result, so the screen below it comes back.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class PointBackClickListener implements OnClickListener {
    final PointActivity activity;

    PointBackClickListener(PointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("cancel");
        activity.finish();
    }
}
