/*
 * Click handler for the analysis control: plays the enter sound, then asks the puzzle screen to
 * make its analysis section visible.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class AnalyzeButtonClickListener implements OnClickListener {
    final PuzzleHomeActivity activity;

    AnalyzeButtonClickListener(PuzzleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        activity.setAnalysisVisible(true);
    }
}
