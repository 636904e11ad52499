/*
 * Tests the level picker and the web screen. openPoint launches the app, stores the reached level
 * and opens PointActivity on a chosen level. It then clears the started-activity queue, so later
 * assertions see only what a click starts. The web tests call the WebView client's callbacks by
 * hand and read back the last URL the view was told to load.
 */
package com.kd19.game.caibase;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.kd19.game.TestEnv;
import com.kd19.game.support.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PointWebTest {
	Application app;

	@Before
	public void setUp() throws Exception {
		TestEnv.reset();
		app = RuntimeEnvironment.getApplication();
	}

	private PointActivity openPoint(int reached, int gamePoint) throws Exception {
		TestEnv.launch();
		SettingsStore.setUserGamePoint(app, reached);
		Intent intent = new Intent(app, PointActivity.class).putExtra("gamePoint", gamePoint);
		PointActivity point = Robolectric.buildActivity(PointActivity.class, intent).setup().get();
		shadowOf(app).clearNextStartedActivities();
		return point;
	}

	@Test
	public void pointBackClosesAndPlayOpensTheChosenReachedLevel() throws Exception {
		// Reached level 3, chosen level 2: a level already reached.
		PointActivity point = openPoint(3, 2);
		point.findViewById(R.id.point_backBtn).performClick();
		assertTrue(point.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
		point = openPoint(3, 2);
		point.findViewById(R.id.point_playButtion).performClick();
		// Play stores the chosen level as the current game point, down from 3 to 2.
		assertEquals(2, SettingsStore.getUserGamePoint(app));
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// The extra is present but empty.
		assertEquals("", next.getStringExtra("category"));
		assertTrue(point.isFinishing());
	}

	@Test
	public void playIsRefusedForALevelNotReachedOrBeyondTheLast() throws Exception {
		// Level 4 is beyond the reached 3, so play changes nothing and the screen stays open.
		PointActivity point = openPoint(3, 4);
		point.findViewById(R.id.point_playButtion).performClick();
		assertEquals(3, SettingsStore.getUserGamePoint(app));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(point.isFinishing());
		// Even with every level reached, a level past totalPoints is refused.
		point = openPoint(point.totalPoints + 1, point.totalPoints + 1);
		point.findViewById(R.id.point_playButtion).performClick();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	private WebActivity openWeb(Intent intent) {
		return Robolectric.buildActivity(WebActivity.class, intent.setClass(app, WebActivity.class)).setup().get();
	}

	@Test
	public void webLoadsThePageWithTheDialogAndLinksInPlace() {
		String page = "http://127.0.0.1:1/page", link = "http://127.0.0.1:1/link";
		WebActivity web = openWeb(new Intent().putExtra("weburl", page));
		WebView view = web.webView;
		// The client is taken from the view's shadow, and its callbacks are called directly in the
		// order a page load would call them.
		WebLoadingClient client = (WebLoadingClient) shadowOf(view).getWebViewClient();
		assertEquals(page, shadowOf(view).getLastLoadedUrl());
		client.onPageStarted(view, page, null);
		assertTrue(client.loadingDialog.isShowing());
		client.onPageFinished(view, page);
		assertFalse(client.loadingDialog.isShowing());
		// Returning true means the view handles the link itself; the assertion shows it was loaded
		// in the same view.
		assertTrue(client.shouldOverrideUrlLoading(view, link));
		assertEquals(link, shadowOf(view).getLastLoadedUrl());
		client.onPageStarted(view, link, null);
		assertTrue(client.loadingDialog.isShowing());
		web.findViewById(R.id.web_backBtn).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void webWithoutAnAddressLoadsTheDefaultPage() {
		// An empty bundle, so the weburl extra is absent.
		WebActivity web = openWeb(new Intent().putExtras(new Bundle()));
		assertEquals("http://game.example", shadowOf(web.webView).getLastLoadedUrl());
	}
}
