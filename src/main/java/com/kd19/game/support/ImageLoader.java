/*
 * Loads remote images as Drawables: cache hits come back at once, while misses start a
 * DownloadThread whose CallbackHandler later delivers the image to an ImageCallback.
 */
package com.kd19.game.support;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ImageLoader {
	
	// Written by the download threads and read on the main thread.
	public static Map<String, SoftReference<Drawable>> cache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

	/**
	 * Blocks on the network, which Android rejects on the main thread; returns null on a malformed
	 * URL, an I/O error or data that createFromStream cannot decode.
	 */
	public static Drawable downloadDrawable(String imageUrl) {
		Drawable drawable = null;
		try {
			URL url = new URL(imageUrl);
			try (InputStream in = url.openStream()) {
				drawable = Drawable.createFromStream(in, "src");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return drawable;
	}

	/**
	 * A non-null return means a cache hit, and no callback follows. Null means either an empty or
	 * null URL, with no callback, or a download in flight. A soft reference cleared by the garbage
	 * collector counts as a miss, and each miss starts its own thread, even for a URL that is
	 * already downloading.
	 */
	public static Drawable loadDrawable(String imageUrl, ImageView imageView,
			ImageCallback imageCallback) {
		Drawable drawble = null;
		if (imageUrl == null || "".equals(imageUrl)) {
			return drawble;
		}
		if (cache.containsKey(imageUrl)) {
			drawble = cache.get(imageUrl).get();
			if (drawble != null) {
				return drawble;
			}
		}
		// Created on the calling thread, so the callback runs there; that thread needs a Looper.
		Handler handler = new CallbackHandler(imageCallback, imageView, imageUrl);
		new DownloadThread(imageUrl,handler).start();
		return drawble;
	}

}
