/*
 * Shares the current question from the home screen. It initializes ShareSDK, looks up the score
 * button and stores it in the activity's scoreButton. It then calls ShareHelper with the item id,
 * image path, 0, that button and the help text.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.kd19.game.support.SoundPlayer;
import cn.sharesdk.framework.ShareSDK;
import com.kd19.game.support.ShareHelper;

class UserScoreClickListener implements OnClickListener {
    final HomeActivity activity;

    UserScoreClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        ShareSDK.initSDK(activity);
        activity.scoreButton = (Button) activity
                .findViewById(R.id.userScoreBut);
        ShareHelper.shareSubject(activity, activity.itemId,
                activity.imagePath, 0, activity.scoreButton,
                activity.helpText);
    }
}
