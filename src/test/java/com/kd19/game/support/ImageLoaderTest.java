/*
 * Tests ImageLoader.loadDrawable against a local HTTP server that answers every path with the same
 * PNG asset. A first call for a URL returns null, and the drawable arrives later through the
 * callback, which must run on the test's own thread. A later call returns that same drawable from
 * the cache. awaitCallback drives the main looper until that callback is recorded, and each test
 * stops the server afterwards.
 */
package com.kd19.game.support;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.kd19.game.TestEnv;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.SoftReference;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
	HttpServer server;
	String url;
	ImageView view;
	/**
	 * Each callback is recorded as the drawable, view, url and calling thread, so awaitCallback
	 * can check all four.
	 */
	final List<Object[]> calls = new ArrayList<Object[]>();
	final ImageCallback callback = new ImageCallback() {
		public void onImageLoaded(Drawable drawable, ImageView view, String url) {
			calls.add(new Object[] { drawable, view, url, Thread.currentThread() });
		}
	};

	@Before
	public void setUp() throws Exception {
		TestEnv.reset();
		final byte[] png = RuntimeEnvironment.getApplication().getAssets().open("icon/cat_word.png").readAllBytes();
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/a.png";
		view = new ImageView(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private Drawable awaitCallback() throws Exception {
		// Callers must not have a callback recorded yet, so the checks below read the first one
		// only.
		assertTrue(calls.isEmpty());
		// Polls up to 100 times at 50 ms, about 5 seconds. Idling runs whatever is queued on the
		// main looper, so a callback handed to this thread can run.
		for (int i = 0; i < 100 && calls.isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(1, calls.size());
		assertSame(view, calls.get(0)[1]);
		assertEquals(url, calls.get(0)[2]);
		assertSame(Thread.currentThread(), calls.get(0)[3]);
		return (Drawable) calls.get(0)[0];
	}

	@Test
	public void downloadsOnAThreadCachesAndCallsBackOnTheMainThread() throws Exception {
		// An empty URL gives null. awaitCallback's count of exactly one call then also shows it
		// made no callback.
		assertNull(ImageLoader.loadDrawable("", view, callback));
		assertNull(ImageLoader.loadDrawable(url, view, callback));
		Drawable drawable = awaitCallback();
		assertSame(drawable, ImageLoader.loadDrawable(url, view, callback));
	}

	@Test
	public void aCollectedCacheEntryIsDownloadedAgain() throws Exception {
		// A reference to null stands for a collected entry, which must be downloaded again and
		// replaced in the cache.
		ImageLoader.cache.put(url, new SoftReference<Drawable>(null));
		assertNull(ImageLoader.loadDrawable(url, view, callback));
		assertSame(awaitCallback(), ImageLoader.cache.get(url).get());
	}
}
