/*
 * Click handler that closes the puzzle screen's popup at once through dismissPopup, the same call
 * AnswerHandler makes when its 8 s timer fires.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

class ImageShowPopupClickListener implements OnClickListener {
    final PuzzleHomeActivity activity;

    ImageShowPopupClickListener(PuzzleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissPopup();
    }
}
