/*
 * Click handler that plays the cancel sound and then finishes the owning AllPassActivity, closing
 * that screen.
 */
package com.kd19.game.caibase;

import android.view.View;
import com.kd19.game.support.SoundPlayer;

class AllPassCancelListener implements View.OnClickListener {

    final AllPassActivity activity;

    AllPassCancelListener(AllPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("cancel");
        activity.finish();
    }
}
