/*
 * Click handler on the puzzle screen's picture: opens the tip popup in its enlarged-picture mode,
 * without a click sound.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;

class ImageClickListener implements OnClickListener {
    final PuzzleHomeActivity activity;

    ImageClickListener(PuzzleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 4 is the enlarged picture.
        activity.showTipPopup(4);
    }
}
