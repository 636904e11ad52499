/*
 * Click handler on the level-passed screen that plays the enter sound and shares the subject
 * through ShareHelper in mode 1 with no score button, passing the pass screen's id, image path and
 * help text.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.ShareHelper;

class PassShareClickListener implements OnClickListener {
    final PassActivity activity;

    PassShareClickListener(PassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        ShareHelper.shareSubject(activity, activity.subjectId,
                activity.imageFullPath, 1, null, activity.helpText);
    }
}
