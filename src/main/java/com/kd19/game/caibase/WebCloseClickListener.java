/*
 * Closes the web screen by finishing its activity on any click, with no sound.
 */
package com.kd19.game.caibase;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final WebActivity activity;

    WebCloseClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
