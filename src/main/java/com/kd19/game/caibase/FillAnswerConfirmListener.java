/*
 * Positive-button handler of the fill-answer dialog: it recomputes the coin cost from the
 * activity's hint count, checks the stored score against it, and either opens the
 * insufficient-coins dialog or goes on with the hint.
 */
package com.kd19.game.caibase;

import android.content.DialogInterface;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.SettingsStore;

class FillAnswerConfirmListener implements DialogInterface.OnClickListener {

    final FillAnswerListener owner;

    FillAnswerConfirmListener(FillAnswerListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The cost follows hintCount the same way FillAnswerListener prices its message, so the
        // price shown is the price checked: 0 uses maxReward, 1 uses appwallReward, any other
        // value uses adReward.
        Long requirement = 0l;
        if (owner.activity.hintCount == 0) {
            requirement = AppUtils.maxReward;
        } else {
            requirement = owner.activity.hintCount == 1 ? AppUtils.appwallReward : AppUtils.adReward;
        }

        SoundPlayer.playSound("enter");

        // A score below the cost stops here; no coins are subtracted in this method.
        if (SettingsStore.getUserScore(owner.activity) < requirement) {
            owner.activity.showInsufficientCoinsDialog();
            return;
        }

        // With no hint taken yet the hint dialog is shown; after that the hint is applied
        // directly.
        if (owner.activity.hintCount == 0) {
            owner.activity.showHintDialog();
        } else {
            owner.activity.applyHint();
        }
    }
}
