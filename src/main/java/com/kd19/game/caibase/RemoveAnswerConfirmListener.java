/*
 * Positive-button handler for the remove-wrong-answer dialog, which checks the stored score
 * against minReward before acting.
 */
package com.kd19.game.caibase;

import android.content.DialogInterface;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.SettingsStore;

class RemoveAnswerConfirmListener implements DialogInterface.OnClickListener {

    final HomeWrongAnswerListener owner;

    RemoveAnswerConfirmListener(HomeWrongAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SoundPlayer.playSound("enter");

        // A score below minReward opens the insufficient-coins dialog; otherwise the activity
        // hides a wrong letter, and no coins are subtracted in this method.
        if (SettingsStore.getUserScore(owner.activity) < AppUtils.minReward) {
            owner.activity.showInsufficientCoinsDialog();
        } else {
            owner.activity.hideWrongLetter();
        }
    }
}
