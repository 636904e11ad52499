/*
 * Click handler that opens a confirmation dialog offering to remove one wrong answer for a fixed
 * minReward coins; the confirm and cancel listeners reach the HomeActivity through this listener's
 * activity field.
 */
package com.kd19.game.caibase;

import android.app.AlertDialog;
import android.view.View;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;

class HomeWrongAnswerListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeWrongAnswerListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title is blank, and the price in the message is read from AppUtils.minReward each
        // time the dialog is built.
        builder.setTitle("")
                .setMessage("确定花费" + AppUtils.minReward + "个金币去掉一个错误答案？")
                .setPositiveButton("确定", new RemoveAnswerConfirmListener(this))
                .setNegativeButton("取消", new RemoveAnswerCancelListener(this))
                .create();
        builder.show();
    }
}
