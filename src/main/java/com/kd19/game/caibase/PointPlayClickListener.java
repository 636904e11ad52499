/*
 * Click handler that replays a chosen level: once the selection lies in 1 to the smaller of
 * currentPoint and totalPoints, it stores that level as the user's game point, opens HomeActivity
 * with empty category extras and finishes the level screen.
 */
package com.kd19.game.caibase;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.SettingsStore;

class PointPlayClickListener implements OnClickListener {
    final PointActivity activity;

    PointPlayClickListener(PointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only a level already reached can be played again.
        if (activity.selectedPoint < 1 || activity.selectedPoint > activity.currentPoint
                || activity.selectedPoint > activity.totalPoints) {
            // Example: with currentPoint 5 and totalPoints 40, selections 1 to 5 pass; 0 or 6
            // return here silently, before any sound.
            return;
        }
        SoundPlayer.playSound("enter");
        SettingsStore.setUserGamePoint(activity, activity.selectedPoint);
        // The same empty category extras as CaiBaseActivity.enterGame: the global progress.
        Bundle bundle = new Bundle();
        bundle.putString("category", "");
        bundle.putString("categoryname", "");
        bundle.putString("helptext", "");
        bundle.putString("allpasstext", "");
        bundle.putString("isall", "");
        Intent in = new Intent();
        in.setClass(activity, HomeActivity.class);
        in.putExtras(bundle);
        activity.startActivity(in);
        // Finishing removes the level screen from the back stack, so leaving the game does not
        // return to it.
        activity.finish();
    }
}
