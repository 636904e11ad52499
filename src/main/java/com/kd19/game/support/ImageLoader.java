package com.kd19.game.support;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class ImageLoader {
	
	public static HashMap<String, SoftReference<Drawable>> cache = new HashMap<String, SoftReference<Drawable>>();

	public static Drawable downloadDrawable(String imageUrl) {
		Drawable drawable = null;
		try {
			URL url = new URL(imageUrl);
			drawable = Drawable.createFromStream(
					url.openStream(), "src");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return drawable;
	}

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
		Handler handler = new CallbackHandler(imageCallback, imageView, imageUrl);
		new DownloadThread(imageUrl,handler).start();
		return drawble;
	}

}
