package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class PassNextClickListener implements OnClickListener {
    final PassActivity activity;

    PassNextClickListener(PassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        // Leaving the pass screen closes the interstitial its level may have opened.
        activity.closeScreenAd();
        activity.setResult(1);
        activity.finish();
    }
}
