/*
 * Lifecycle base that the game's screens extend, so subclasses have to call through to super in
 * onCreate, onDestroy, onPause and onResume to keep this behaviour. onCreate creates a call-state
 * listener and a screen-state receiver, both given this activity, and registers them. onDestroy
 * removes both before the activity goes away. Loop music is controlled through the static
 * SoundPlayer, so every screen acts on the same player.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.kd19.game.support.SoundPlayer;

/**
 * Base for all screens: registers call-state and screen on/off/unlock listeners and removes them
 * at destroy, pauses loop music on pause and restarts it on resume.
 */
public class BaseActivity extends Activity {

    private ScreenStateReceiver screenReceiver;
    /**
     * Kept so that onDestroy can pass this same instance with LISTEN_NONE, which stops its
     * call-state callbacks.
     */
    private PhoneStateListener callStateListener;

    private void registerScreenReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver is registered on this activity's context, so it has to be unregistered
        // before the activity is destroyed; onDestroy does that.
        registerReceiver(screenReceiver, filter);
    }

    /**
     * Valid only after onCreate has registered the receiver; a second call does nothing.
     */
    public void unregisterScreenReceiver() {
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
            // Clearing the field is what lets a repeated call, for example one from a subclass
            // followed by the one in onDestroy, skip unregisterReceiver.
            screenReceiver = null;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        PhoneStateListener psl = new CallStateListener(this);
        tm.listen(psl, PhoneStateListener.LISTEN_CALL_STATE);
        callStateListener = psl;
        screenReceiver = new ScreenStateReceiver(this);
        registerScreenReceiver();
    }

    @Override
    protected void onDestroy() {
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterScreenReceiver();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        SoundPlayer.pauseLoopMusic();
    }

    @Override
    public void onResume() {
        super.onResume();
        String open_loop_sound = getString(R.string.open_loop_sound);
        // open_loop_sound is a string resource, not a stored user setting, so whether music
        // restarts is fixed by the packaged resources: only the exact value "1" restarts it.
        if (open_loop_sound != null && "1".equals(open_loop_sound)) {
            SoundPlayer.startLoopMusic();
        }
    }

}
