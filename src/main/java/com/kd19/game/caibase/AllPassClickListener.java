/*
 * Click handler that only plays the enter sound; the stored activity is kept, but the click does
 * nothing else with it.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class AllPassClickListener implements OnClickListener {
    final AllPassActivity activity;

    AllPassClickListener(AllPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
    }
}
