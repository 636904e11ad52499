/*
 * Toggles the sound-effects setting. The stored value, not the button image, decides the new
 * state, and the image switches between home_sound_close and home_sound_open to match.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.SettingsStore;

class SoundToggleClickListener implements OnClickListener {
    final CaiBaseActivity activity;

    SoundToggleClickListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        // Unlike the music toggle, only the stored flag changes here; nothing is stopped or
        // started.
        if (SettingsStore.isSoundOn(activity)) {
            v.setBackgroundResource(R.drawable.home_sound_close);
            SettingsStore.setSoundOn(activity, false);
        } else {
            v.setBackgroundResource(R.drawable.home_sound_open);
            SettingsStore.setSoundOn(activity, true);
        }
    }
}
