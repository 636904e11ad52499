/*
 * Image-load callback that shows the loaded drawable in the target view, or the network_error
 * drawable when loading produced null.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kd19.game.support.ImageCallback;

class HomeImageLoaderCallback implements ImageCallback {
    final Activity activity;

    HomeImageLoaderCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, ImageView imageView, String imageUrl) {
        // A null drawable is taken as a failed load, so the view shows an error image rather than
        // staying empty.
        if (drawable != null) {

            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageResource(R.drawable.network_error);
        }
    }
}
