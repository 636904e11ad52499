/*
 * Click handler for the puzzle screen's share button: plays the enter sound and shares the subject
 * in mode 0, passing userScoreButton, unlike the pass screens, which use mode 1 and no button.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.ShareHelper;

class ShareButtonClickListener implements OnClickListener {
    final PuzzleHomeActivity activity;

    ShareButtonClickListener(PuzzleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        ShareHelper.shareSubject(activity, activity.subjectId,
                activity.imagePath, 0, activity.userScoreButton,
                activity.helpText);
    }
}
