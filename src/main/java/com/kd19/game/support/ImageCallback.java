/*
 * Receives an asynchronously loaded image together with the view and URL it was requested for.
 */
package com.kd19.game.support;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageCallback {
    public void onImageLoaded(Drawable imageDrawable, ImageView imageView,String imageUrl);
}
