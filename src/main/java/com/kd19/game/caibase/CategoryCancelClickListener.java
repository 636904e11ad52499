/*
 * Handles the cancel button of the category screen: plays the cancel sound, then finishes the
 * activity to return to whichever screen started it.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

import com.kd19.game.support.SoundPlayer;

class CategoryCancelClickListener implements OnClickListener {
    final CategoryActivity activity;

    CategoryCancelClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("cancel");
        // 返回
        activity.finish();
    }
}
