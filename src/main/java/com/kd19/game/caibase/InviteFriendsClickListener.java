/*
 * Clears the activity's isResumed flag to 0 and then starts the invite-friends flow on the same
 * activity.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

class InviteFriendsClickListener implements OnClickListener {
    final CaiBaseActivity activity;

    InviteFriendsClickListener(CaiBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Reset first, so the flag already reads 0 by the time inviteFriends is entered.
        activity.isResumed = 0;
        activity.inviteFriends();
    }

}
