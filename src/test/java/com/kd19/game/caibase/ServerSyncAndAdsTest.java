/*
 * Robolectric tests that run the app against the GameApiServer from TestEnv.reset and check what
 * its background loaders take from it and send to it: the config (Baidu key, openScreen and
 * openQiucai switches), the app wall rows stored in the local database, the device record the app
 * posts, and how interstitial and banner ads behave on the game screens. The loaders work off the
 * main thread, so most tests start through launchSynced, which polls the preferences and the
 * app_walls table until the sync has landed. Ad checks read ShadowLog entries under the BAIDU and
 * UNION tags. logAfterPoll keeps idling the main looper while it waits, so an ad's delayed
 * callback can run.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.AdView;
import com.kd19.game.TestEnv;
import com.kd19.game.ads.AppWallManager;
import com.kd19.game.database.DbHelper;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SettingsStore;
import com.kd19.game.tasks.ConfigLoader;
import com.kd19.game.tasks.AppWallLoader;

import gameapi.GameApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerSyncAndAdsTest {
	/**
	 * Log tags of the two interstitial listeners; adFor maps a logged event back to one of these
	 * constants, so tests can tell which interstitial showScreen built.
	 */
	static final String BAIDU = "AppX_Interstitial", UNION = "InterstitialAd...";
	/**
	 * A fresh server for each test; tests change its config or app walls before launching so that
	 * the loaders fetch the changed data.
	 */
	GameApiServer server;

	@Before
	public void setUp() throws Exception {
		server = TestEnv.reset();
	}

	@Test
	public void configFromServerSwitchesQiucaiAndBaiduKey() throws Exception {
		// Two app wall rows are what the server hands out unless a test calls setAppWalls, so
		// waiting for two means the app wall sync has finished.
		CaiBaseActivity main = launchSynced(2);
		// The key is read only after the sync, so it shows the value the config loader stored
		// rather than a default.
		assertEquals("standinbaidukey", SettingsStore.getBaiduApiKey(main));
		// Category index 0 is the first category button, which opens HomeActivity (see
		// bannerInBothGameScreensLogsItsEvents).
		Activity home = open(main, 0);
		assertEquals(View.VISIBLE, home.findViewById(R.id.home_qiucai).getVisibility());
		assertTrue(shadowOf((View) home.findViewById(R.id.userScoreBut)).getOnClickListener() instanceof UserScoreClickListener);
	}

	@Test
	public void userSyncSendsTheDeviceToTheServer() throws Exception {
		CaiBaseActivity main = (CaiBaseActivity) TestEnv.launch().get();
		// Polls up to 100 times at 50 ms (about 5 s) because the user sync runs in the background;
		// the loop stops as soon as the server holds any user.
		for (int i = 0; i < 100 && server.getUsers().isEmpty(); i++) {
			Thread.sleep(50);
		}
		// The server keys users by device UUID, so this lookup only finds a record if the app sent
		// the same value AppUtils.getDeviceUuid returns.
		Map<String, String> user = server.getUsers().get(AppUtils.getDeviceUuid(main));
		DisplayMetrics screen = new DisplayMetrics();
		main.getWindowManager().getDefaultDisplay().getMetrics(screen);
		assertEquals("caibase", user.get("app"));
		assertEquals(Build.MODEL, user.get("deviceModel"));
		assertEquals(Build.VERSION.RELEASE, user.get("deviceSystemVersion"));
		// The screen is sent as width "x" height of the activity's default display, so a 480 by
		// 800 display gives "480x800".
		assertEquals(screen.widthPixels + "x" + screen.heightPixels, user.get("deviceScreen"));
	}

	@Test
	public void appWallListFillsTheTable() throws Exception {
		CaiBaseActivity main = launchSynced(2);
		List<Map<String, Object>> rows = wallRows(main);
		// Row i of the table is matched with entry i of the server's array, which only works
		// because wallRows orders by sortby and the server's rows are compared in that order; each
		// stored column must equal the JSON value's string form, so a sortby of 2 must come back
		// as "2".
		JSONArray sent = server.getAppWalls("caibase");
		for (int i = 0; i < sent.length(); i++) {
			for (Iterator<String> keys = sent.getJSONObject(i).keys(); keys.hasNext();) {
				String column = keys.next();
				assertEquals(column, sent.getJSONObject(i).get(column).toString(), rows.get(i).get(column));
			}
		}
	}

	@Test
	public void interstitialShowsOnConfiguredPassOfEitherGame() throws Exception {
		CaiBaseActivity main = launchSynced(2);
		// setup() runs the whole create-to-resume sequence, so the pass screen for point "1"
		// requests its interstitial.
		Robolectric.buildActivity(PassActivity.class, pass(main, PassActivity.class, "1")).setup();
		// Point "1" on the word pass yields the BAIDU interstitial and point "3" on the puzzle
		// pass yields the UNION one; the shown-dialog count of 2 confirms both passes opened a
		// dialog.
		assertTrue(logAfterPoll(BAIDU, "onAdShown"));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Robolectric.buildActivity(PuzzlePassActivity.class, pass(main, PuzzlePassActivity.class, "3")).setup();
		assertTrue(logAfterPoll(UNION, "onAdPresent"));
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void leavingThePassDetachesItsPendingBaiduAd() throws Exception {
		CaiBaseActivity main = launchSynced(2);
		// create() alone leaves the main looper unrun, so the ad is still pending at the click
		PassActivity pass = Robolectric.buildActivity(PassActivity.class, pass(main, PassActivity.class, "2")).create().get();
		// The load event is already logged during create, so the ad is loaded but not yet shown
		// when the user leaves.
		assertTrue(logged(BAIDU, "onAdLoaded"));
		pass.findViewById(R.id.pass_next).performClick();
		// Even after a full poll no show event appears and no dialog exists, so leaving the pass
		// stops the pending interstitial from appearing.
		assertFalse(logAfterPoll(BAIDU, "onAdShown"));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void noInterstitialWhileOpenScreenIsOff() throws Exception {
		// openScreen 0 is set in the server's config before launch; once the loader stores it, the
		// pass does not even load an interstitial.
		server.getConfig("caibase").getJSONObject("adswitch").put("openScreen", 0);
		CaiBaseActivity main = launchSynced(2);
		Robolectric.buildActivity(PassActivity.class, pass(main, PassActivity.class, "1")).setup();
		assertFalse(logged(BAIDU, "onAdLoaded"));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void bannerInBothGameScreensLogsItsEvents() throws Exception {
		// A plain launch without waiting for the sync is enough here, because the banner checks do
		// not depend on the server's config.
		CaiBaseActivity main = (CaiBaseActivity) TestEnv.launch().get();
		Class<?>[] screens = { HomeActivity.class, PuzzleHomeActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// Logs are cleared for each screen so that the two log checks only see events from the
			// screen just opened.
			ShadowLog.clear();
			Activity game = open(main, i);
			assertEquals(screens[i], game.getClass());
			assertTrue(((ViewGroup) game.findViewById(R.id.ad_container)).getChildAt(0) instanceof AdView);
			// The banner's events are logged under an empty tag.
			assertTrue(logged("", "onAdReady"));
			assertTrue(logged("", "onAdShow {"));
		}
	}

	@Test
	public void showScreenTakesFirstActiveRowWhosePointOrSubjectListMatches() throws Exception {
		// Row 1 is inactive (screen_status "0"), so its point "0" must never win; row 2 is active
		// with point list ",3,17," and subject list ",42,"; row 3 is active with an empty point
		// list and subject "0". Point 17 matches row 2, and subject 42 matches row 2 through its
		// subject list, so both give UNION; point 7 with subject 4 is in neither of row 2's lists,
		// so row 3 is taken and gives BAIDU.
		server.setAppWalls("caibase", new JSONArray().put(wall(1, "0", "baiduscreen", "0", ""))
				.put(wall(2, "1", "baiduunionscreen", ",3,17,", ",42,")).put(wall(3, "1", "baiduscreen", "", "0")));
		// Waits for all three rows set above, not the default two.
		AppWallManager walls = AppWallManager.getInstance(launchSynced(3));
		assertEquals(UNION, adFor(walls, "17", "1"));
		assertEquals(UNION, adFor(walls, "5", "42"));
		assertEquals(BAIDU, adFor(walls, "7", "4"));
	}

	@Test
	public void appWallLoaderReplacesRowsAndLoadersKeepStoredDataOnServerError() throws Exception {
		CaiBaseActivity main = launchSynced(2);
		// A single new row is served; after the loader runs, the table holds only that row, so the
		// loader replaces the old rows instead of appending to them.
		server.setAppWalls("caibase", new JSONArray().put(wall(5, "1", "baiduscreen", "0", "")));
		new AppWallLoader(main).run();
		assertEquals("baiduscreen5", wallRows(main).get(0).get("name"));
		assertEquals(1, wallRows(main).size());
		// Both URLs now point at a path the server does not serve, so both loaders fail; the
		// stored key, the openScreen flag and the one app wall row must all survive.
		AppUtils.versionCheckUrl = server.url() + "/none/";
		AppUtils.appwallListUrl = server.url() + "/none/";
		new ConfigLoader(main).run();
		new AppWallLoader(main).run();
		assertEquals("standinbaidukey", SettingsStore.getBaiduApiKey(main));
		assertTrue(SettingsStore.isScreenAdOpen(main));
		assertEquals(1, wallRows(main).size());
	}

	/** Starts the app and waits until its loaders stored the config and the given number of app walls. */
	private static CaiBaseActivity launchSynced(int walls) throws Exception {
		// Waits until the preferences hold openScreen and the table holds exactly the given number
		// of rows, up to 100 rounds of 50 ms; the assertion after the loop gives a clear failure
		// if the wait times out.
		CaiBaseActivity main = (CaiBaseActivity) TestEnv.launch().get();
		for (int i = 0; i < 100 && !(main.getSharedPreferences(SettingsStore.prefsName, 0).contains("openScreen")
				&& wallRows(main).size() == walls); i++) {
			Thread.sleep(50);
		}
		assertEquals(walls, wallRows(main).size());
		return main;
	}

	/**
	 * Opens a new DbHelper for each call and closes it in finally; ordering by sortby keeps row
	 * indexes in line with the server's arrays.
	 */
	private static List<Map<String, Object>> wallRows(Activity activity) {
		DbHelper db = new DbHelper(activity);
		try {
			return db.query("select * from app_walls order by sortby", null);
		} finally {
			db.close();
		}
	}

	/**
	 * Category buttons have ids buttonIdBase + index; the click only records an intent, so the
	 * named activity class is built with that same intent to receive its extras.
	 */
	private static Activity open(CaiBaseActivity main, int category) throws Exception {
		main.findViewById(main.buttonIdBase + category).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/**
	 * gamePoint is the level whose ad rule applies on the pass screen; subjectid is always "1".
	 */
	private static Intent pass(Activity from, Class<?> screen, String point) {
		return new Intent(from, screen).putExtra("gamePoint", point).putExtra("subjectid", "1");
	}

	/**
	 * Builds one app wall row in the server's JSON shape; the name is platform + sortby, for
	 * example "baiduscreen5", and points and subjects are comma-separated lists such as ",3,17,".
	 */
	private static JSONObject wall(int sortby, String status, String platform, String points, String subjects)
			throws Exception {
		return new JSONObject().put("name", platform + sortby).put("platform", platform).put("sortby", sortby)
				.put("screen_status", status).put("status", "1").put("screen_game_point", points)
				.put("screen_game_subject", subjects).put("screen_app_id", "standin");
	}

	/** The interstitial that showScreen builds for the point and subject (its listener logs the load at once). */
	private static String adFor(AppWallManager walls, String point, String subject) {
		// Clearing first makes sure only the logs of this showScreen call are read.
		ShadowLog.clear();
		walls.showScreen(point, subject);
		// BAIDU is checked before UNION; the result is null when neither listener logged.
		return logged(BAIDU, "onAdLoaded") ? BAIDU : logged(UNION, "onAdReady") ? UNION : null;
	}

	/** Lets the ad's poll post to the main looper (about a second at most) and runs it. */
	private static boolean logAfterPoll(String tag, String msg) throws InterruptedException {
		// At most 40 rounds of 25 ms, about one second; each round idles the main looper so
		// callbacks posted from the ad's poll get to run.
		for (int i = 0; i < 40 && !logged(tag, msg); i++) {
			Thread.sleep(25);
			shadowOf(getMainLooper()).idle();
		}
		return logged(tag, msg);
	}

	/**
	 * Matches by prefix, so "onAdShow {" also matches messages that carry more details after the
	 * brace.
	 */
	private static boolean logged(String tag, String msg) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.startsWith(msg)) {
				return true;
			}
		}
		return false;
	}
}
