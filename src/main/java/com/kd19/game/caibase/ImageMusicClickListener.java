package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class ImageMusicClickListener implements OnClickListener {
    final HomeActivity activity;

    ImageMusicClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        // The picture of an mp3 subject is its play control.
        activity.playImageMusic();
    }
}
