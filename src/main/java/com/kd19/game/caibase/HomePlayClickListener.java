/*
 * Click handler for the home screen's play control: gives audible feedback through SoundPlayer,
 * then leaves all playback logic to HomeActivity.playMusic.
 */
package com.kd19.game.caibase;

import android.view.View;
import com.kd19.game.support.SoundPlayer;

class HomePlayClickListener implements View.OnClickListener {

    final HomeActivity activity;

    HomePlayClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Enter sound plays before playMusic is called on HomeActivity.
     */
    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        activity.playMusic();
    }
}
