/*
 * Click handler on the all-levels-passed screen: plays the enter sound, returns result code 10 to
 * the activity that started it, and closes the screen.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class ReplayListener implements OnClickListener {
    final AllPassActivity activity;

    ReplayListener(AllPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        // Result 10 makes the game screen restart at level 1.
        activity.setResult(10);
        activity.finish();
    }
}
