/*
 * Broadcast receiver that stops music when the screen turns off. On every broadcast it first
 * unregisters itself through the activity, so it handles one event per registration. Screen-on and
 * unlock actions are recorded but change nothing.
 */
package com.kd19.game.caibase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kd19.game.support.SoundPlayer;

class ScreenStateReceiver extends BroadcastReceiver {

    final BaseActivity activity;

    ScreenStateReceiver(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds the action of the most recent broadcast; only onReceive writes it.
     */
    private String lastAction = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.unregisterScreenReceiver();
        lastAction = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(lastAction)) { // 开屏
        } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) { // 锁屏
            SoundPlayer.stopMusic();
        } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) { // 解锁
        }
    }
}
