/*
 * Robolectric tests against a loopback HTTP server. Its handler records each path and holds its
 * reply until the release latch opens or five seconds pass. It then answers with the path itself
 * as the body, or with 404 for paths containing "missing". The callback appends error, URL and
 * path to calls, and awaitCalls idles the main looper until the expected count arrives, so
 * assertions see callbacks in delivery order.
 */
package com.baidu.appx.g;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.appx.BDInterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppxTest {
	Application app;
	HttpServer server;
	String base;
	/**
	 * Synchronized because the server's handler threads add to it.
	 */
	final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
	final CountDownLatch release = new CountDownLatch(1);
	final List<Object[]> calls = new ArrayList<Object[]>();
	final c$a callback = new c$a() {
		public void a(Error error, String url, String path) {
			calls.add(new Object[] { error, url, path });
		}
	};

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		new BDInterstitialAd(Robolectric.buildActivity(Activity.class).setup().get(), "id", "secret");
		// Port 0 lets the system pick a free port, which is read back into base.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			try {
				// The latch lets a test see which requests arrive while replies are held. The
				// five-second bound keeps a test that never opens the latch from hanging.
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			byte[] body = path.getBytes();
			exchange.sendResponseHeaders(path.contains("missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// A thread pool lets held exchanges run side by side, so a second request sent early would
		// show up in requests rather than wait behind the first.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		c.a().a("");
		h.a = 0;
		h.b = 0;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String file(String url) {
		return c.a().a(url, (String) null);
	}

	private void awaitCalls(int n) throws Exception {
		// At most 200 rounds of 20 ms, about 4 s. Idling the main looper each round runs any
		// callbacks posted to it.
		for (int i = 0; i < 200 && calls.size() < n; i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		assertEquals(n, calls.size());
	}

	@Test
	public void downloadsOneJobAtATimeInOrderThenAnswersFromTheCache() throws Exception {
		c downloader = c.a();
		assertSame(downloader, c.a());
		String one = base + "/one.png", two = base + "/two.png";
		downloader.a(one, callback);
		downloader.a(two, callback);
		// Waits for the first request, then 200 ms more, so a second request would have arrived by
		// then if it had been sent.
		for (int i = 0; i < 100 && requests.isEmpty(); i++) {
			Thread.sleep(20);
		}
		Thread.sleep(200);
		shadowOf(getMainLooper()).idle();
		assertEquals(Collections.singletonList("/one.png"), requests);
		release.countDown();
		awaitCalls(2);
		assertArrayEquals(new Object[] { null, one, file(one) }, calls.get(0));
		assertArrayEquals(new Object[] { null, two, file(two) }, calls.get(1));
		assertEquals("/two.png", new String(Files.readAllBytes(new File((String) calls.get(1)[2]).toPath())));
		// Asserted without waiting, so the answer for an already fetched URL must come before the
		// call returns.
		downloader.a(one, callback);
		assertArrayEquals(new Object[] { null, one, file(one) }, calls.get(2));
		downloader.a(null, callback);
		assertTrue(calls.get(3)[0] instanceof Error);
		assertNull(calls.get(3)[1]);
		// Afterwards only the first URL's cached file is gone; the second's remains.
		downloader.a(com.baidu.appx.b.d.b(one.getBytes()));
		assertFalse(new File(file(one)).exists());
		assertTrue(new File(file(two)).exists());
	}

	@Test
	public void aFailedDownloadReportsAnErrorAndTheQueueGoesOn() throws Exception {
		// Opened up front so replies are not held.
		release.countDown();
		c.a().a(base + "/missing.png", callback);
		c.a().a(base + "/two.png", callback);
		awaitCalls(2);
		assertTrue(calls.get(0)[0] instanceof Error);
		assertEquals(base + "/missing.png", calls.get(0)[1]);
		assertNull(calls.get(0)[2]);
		assertNull(calls.get(1)[0]);
	}

	@Test
	public void cacheNameIsStablePerUrlAndKeepsTheExtension() {
		String name = file(base + "/one.png");
		assertEquals(name, file(base + "/one.png"));
		assertTrue(name.endsWith(".png"));
		assertNotEquals(name, file(base + "/two.png"));
		// The file name must start with the second argument.
		assertTrue(new File(c.a().a(base + "/one.png", "ad_")).getName().startsWith("ad_"));
		// the extension comes from the last path segment, without the query
		assertTrue(file(base + "/one.png?v=1").endsWith(".png"));
		// A URL with no extension must still map into the same directory.
		assertEquals(new File(name).getParent(), new File(file(base + "/img")).getParent());
	}

	@Test
	public void locationIsAskedForWithCoarsePermissionAndSetByANetworkFix() {
		ShadowLocationManager manager = shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE));
		String network = LocationManager.NETWORK_PROVIDER;
		// Without the location permission the answer is false and no network listener is
		// registered.
		assertFalse(h.a());
		shadowOf(getMainLooper()).idle();
		assertTrue(manager.getLocationUpdateListeners(network).isEmpty());
		shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
		assertFalse(h.a());
		shadowOf(getMainLooper()).idle();
		assertEquals(1, manager.getLocationUpdateListeners(network).size());
		Location fix = new Location(network);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		manager.simulateLocation(fix);
		shadowOf(getMainLooper()).idle();
		assertEquals(39.9, h.b(), 0);
		assertEquals(116.4, h.c(), 0);
		assertTrue(h.a());
		// After the fix is delivered, the listener must be removed again.
		assertTrue(manager.getLocationUpdateListeners(network).isEmpty());
	}
}
