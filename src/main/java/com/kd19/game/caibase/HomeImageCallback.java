/*
 * Image-load callback that puts the delivered drawable straight into the target view with no
 * fallback, so a null drawable clears the view's image.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kd19.game.support.ImageCallback;

class HomeImageCallback implements ImageCallback {
    final Activity activity;

    HomeImageCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, ImageView imageView, String imageUrl) {
        imageView.setImageDrawable(drawable);
    }
}
