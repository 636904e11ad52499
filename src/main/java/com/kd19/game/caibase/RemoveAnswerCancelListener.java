/*
 * Negative-button handler for the remove-wrong-answer dialog; it plays the cancel sound and takes
 * no other action on the activity.
 */
package com.kd19.game.caibase;

import android.content.DialogInterface;
import com.kd19.game.support.SoundPlayer;

class RemoveAnswerCancelListener implements DialogInterface.OnClickListener {

    final HomeWrongAnswerListener owner;

    RemoveAnswerCancelListener(HomeWrongAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoundPlayer.playSound("cancel");
    }
}
