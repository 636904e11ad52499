/*
 * Closes the puzzle pass screen after the enter sound without setting a result, so the caller gets
 * the default canceled result, unlike the confirm button.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class PuzzlePassCloseClickListener implements OnClickListener {
    final PuzzlePassActivity activity;

    PuzzlePassCloseClickListener(PuzzlePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");

        activity.finish();
    }
}
