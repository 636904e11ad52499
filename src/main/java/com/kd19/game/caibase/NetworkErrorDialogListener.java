/*
 * When the network error dialog's button is pressed, replaces the image in the activity's
 * imageShow view with the built-in network_not picture.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ImageView;

class NetworkErrorDialogListener implements DialogInterface.OnClickListener {
    final Activity activity;

    NetworkErrorDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 这里显示内置错误图片
        ImageView imageView = (ImageView) activity.findViewById(R.id.imageShow);

        imageView.setImageResource(R.drawable.network_not);

    }
}
