/*
 * On confirming the exit dialog, stops ShareSDK for the activity and then kills the app's own
 * process.
 */
package com.kd19.game.caibase;

import android.content.DialogInterface;

import cn.sharesdk.framework.ShareSDK;

class ExitConfirmListener implements DialogInterface.OnClickListener {

    final CaiBaseActivity activity;

    ExitConfirmListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 退出应用
        ShareSDK.stopSDK(activity);
        // Must stay last, since nothing after killing the process would run.
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
