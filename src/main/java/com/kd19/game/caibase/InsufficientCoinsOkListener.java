package com.kd19.game.caibase;

import android.content.DialogInterface;

class InsufficientCoinsOkListener implements DialogInterface.OnClickListener {
    final HomeActivity activity;

    InsufficientCoinsOkListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the dialog's promise: maxScore coins 30 s later. grantPendingCoins pays once per flag;
     * a pending task is replaced, as a cancelled TimerTask cannot be scheduled again.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.pendingCoinReward = 1;
        if (activity.coinRewardTask != null) {
            activity.coinRewardTask.cancel();
        }
        activity.coinRewardTask = new CoinRewardTask(activity);
        activity.scheduleTimer.schedule(activity.coinRewardTask, 30000);
    }
}
