/*
 * Click handler that plays the enter sound and then delegates to the HomeActivity's
 * onEnterButtonClick.
 */
package com.kd19.game.caibase;

import android.view.View;
import com.kd19.game.support.SoundPlayer;

class HomeEnterListener implements View.OnClickListener {

    final HomeActivity activity;

    HomeEnterListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        activity.onEnterButtonClick();
    }
}
