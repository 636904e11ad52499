/*
 * Forwards any click to the home activity's onTabButtonsClick with the fixed argument 4, whatever
 * view was tapped.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

class HomeTabClickListener implements OnClickListener {
    final HomeActivity activity;

    HomeTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onTabButtonsClick(4);
    }
}
