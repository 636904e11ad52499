/*
 * Carries one image request's callback, view and URL to the thread whose Looper created it, and
 * there hands the downloaded Drawable from message.obj to the callback.
 */
package com.kd19.game.support;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

final class CallbackHandler extends Handler {
	final ImageCallback callback;
	final ImageView view;
	final String url;
	CallbackHandler(ImageCallback callback, ImageView view, String url) {
		this.callback = callback;
		this.view = view;
		this.url  = url;
	}

	@Override
	public void handleMessage(Message message) {		
		callback.onImageLoaded((Drawable) message.obj,view,url);
	}
}
