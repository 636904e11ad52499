/*
 * Click handler on the all-passed screen: plays the enter sound, then shares the screen's all-pass
 * text through ShareHelper.shareAllPass rather than a single subject.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.ShareHelper;

class ShareListener implements OnClickListener {
    final AllPassActivity activity;

    ShareListener(AllPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        ShareHelper.shareAllPass(activity, activity.allpasstext);
    }
}
