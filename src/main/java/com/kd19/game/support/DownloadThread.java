/*
 * Worker thread for one image URL: downloads through ImageLoader, stores a soft reference in the
 * shared cache, then posts the Drawable to the handler; after a failed download nothing is posted,
 * so the callback never runs.
 */
package com.kd19.game.support;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

final class DownloadThread extends Thread {
	final String url;
	final Handler handler;
	DownloadThread(String url, Handler handler) {
		this.url = url;
		this.handler = handler;
	}
	@Override
	public void run() {
		Drawable drawable = ImageLoader.downloadDrawable(url);
		if (drawable != null) {
			ImageLoader.cache.put(url, new SoftReference<Drawable>(drawable));
			 Message message = handler.obtainMessage(0, drawable);
			 handler.sendMessage(message);
		}
	}
}
