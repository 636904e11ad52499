/*
 * Handles leaving the home screen: plays the cancel sound, tells the sound player the home screen
 * is being left, then finishes the activity.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class HomeExitClickListener implements OnClickListener {
    final Activity activity;

    HomeExitClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("cancel");
        SoundPlayer.onLeaveHome();
        activity.finish();
    }
}
