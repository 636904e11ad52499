/*
 * Pauses background music while the phone rings or a call is active, and restarts it once the line
 * goes idle, through static sound player calls.
 */
package com.kd19.game.caibase;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.kd19.game.support.SoundPlayer;

/**
 * 通话状态监听
 */
class CallStateListener extends PhoneStateListener {

    final BaseActivity activity;

    CallStateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCallStateChanged(int state, String incomingNumber) {

        // Ringing and off-hook both stop music, so a call answered after ringing stops it twice;
        // any other state value is ignored.
        super.onCallStateChanged(state, incomingNumber);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                // 空闲时恢复音乐
                SoundPlayer.startMusic();
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                SoundPlayer.stopMusic();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                // 通话中
                SoundPlayer.stopMusic();
                break;
        }
    }
}
