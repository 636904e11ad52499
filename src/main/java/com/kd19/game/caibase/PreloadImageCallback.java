package com.kd19.game.caibase;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kd19.game.support.ImageCallback;

class PreloadImageCallback implements ImageCallback {
    final HomeActivity activity;

    PreloadImageCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageLoaded(Drawable drawable, ImageView imageView, String imageUrl) {
        // The preload passes no view: the loader has cached the drawable, and nothing is shown.
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        }
    }
}
