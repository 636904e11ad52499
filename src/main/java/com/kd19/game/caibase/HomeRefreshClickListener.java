/*
 * Plays the enter sound and then asks the home activity to run emptyStep, ignoring which view was
 * clicked.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class HomeRefreshClickListener implements OnClickListener {
    final HomeActivity activity;

    HomeRefreshClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        activity.emptyStep();
    }
}
