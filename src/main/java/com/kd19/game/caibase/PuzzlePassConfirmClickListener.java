/*
 * Confirms the puzzle pass screen: plays the enter sound, sets result code 1, then finishes so the
 * starting activity receives that code.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class PuzzlePassConfirmClickListener implements OnClickListener {
    final PuzzlePassActivity activity;

    PuzzlePassConfirmClickListener(PuzzlePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        SoundPlayer.playSound("enter");
        // setResult has to come before finish for the caller to receive 1.
        activity.setResult(1);

        activity.finish();
    }
}
