/*
 * Plays the enter sound and shares the passed puzzle through ShareHelper, using this screen's
 * subject id, pass image path and help text, with 1 and a null button as the fourth and fifth
 * arguments.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.ShareHelper;

class PuzzlePassShareClickListener implements OnClickListener {
    final PuzzlePassActivity activity;

    PuzzlePassShareClickListener(PuzzlePassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        ShareHelper.shareSubject(activity, activity.subjectIdText,
                activity.passImagePath, 1, null, activity.passHelpText);

    }
}
