/*
 * Click handler that asks the user to confirm spending coins on help. It builds the price and
 * message from the HomeActivity's hint count and passes the choice to FillAnswerConfirmListener or
 * FillAnswerCancelListener, which both reach the activity through this listener.
 */
package com.kd19.game.caibase;

import android.app.AlertDialog;
import android.view.View;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;

class FillAnswerListener implements View.OnClickListener {

    final HomeActivity activity;

    FillAnswerListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Long requirement = 0l;
        String message = "";
        // The first use (hintCount 0) costs maxReward and offers a hint. Later uses cost
        // appwallReward when hintCount is 1, otherwise adReward, and offer to fill the answer.
        if (activity.hintCount == 0) {
            requirement = AppUtils.maxReward;
            message = "确定花费" + requirement + "个金币获得提示?";
        } else {
            requirement = activity.hintCount == 1 ? AppUtils.appwallReward : AppUtils.adReward;
            message = "确定花费" + requirement + "个金币来填充答案?";
        }
        builder.setTitle("")
                .setMessage(message)
                .setPositiveButton("确定", new FillAnswerConfirmListener(this))
                .setNegativeButton("取消", new FillAnswerCancelListener(this))
                .create();
        // The result of create() is discarded; show() builds and displays the dialog itself.
        builder.show();
    }
}
