package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.ClickLogger;

class HomeExitClickListener implements OnClickListener {
    final HomeActivity activity;

    HomeExitClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickLogger.playSound("cancel");
        // Order: the sound plays, then onLeaveHome runs, then the activity finishes.
        ClickLogger.onLeaveHome();
        activity.finish();
    }
}
