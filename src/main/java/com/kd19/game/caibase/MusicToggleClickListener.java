/*
 * Toggles background music: reads the stored music-loop setting, flips it, swaps the button image
 * to match, and stops or starts playback.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.SettingsStore;

class MusicToggleClickListener implements OnClickListener {
    final CaiBaseActivity activity;

    MusicToggleClickListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        // State comes from the stored setting, not the icon: when it reads on, one tap shows
        // music_close, saves false and stops music, and the next tap reverses all three.
        if (SettingsStore.isMusicLoopOn(activity)) {
            v.setBackgroundResource(R.drawable.music_close);
            SettingsStore.setMusicLoop(activity, false);
            SoundPlayer.stopMusic();
        } else {
            v.setBackgroundResource(R.drawable.music_open);
            SettingsStore.setMusicLoop(activity, true);
            SoundPlayer.startMusic();
        }
    }
}
