/*
 * Robolectric tests of the word game screen HomeActivity and the screens it leads to: typing
 * letters, hints and their prices, shares, audio, downloads, the pass and all-pass screens, and
 * how progress is saved. setUp launches the start screen; word or all then open HomeActivity
 * through a category button or enterGame, and started builds it from the recorded intent into
 * home. Results from PassActivity and AllPassActivity are fed back by calling
 * home.onActivityResult by hand. tearDown restores the two static prices and cancels home's
 * scheduleTimer, so every test has to open home.
 */
package com.kd19.game.caibase;

import android.app.*;
import android.content.*;
import android.graphics.Color;
import android.media.*;
import android.view.*;
import android.widget.*;

import com.kd19.game.TestEnv;
import com.kd19.game.database.DbHelper;
import com.kd19.game.support.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;

@RunWith(RobolectricTestRunner.class)
public class WordGameTest {
	/**
	 * Holds the static hint prices as they were at construction; tearDown puts them back, because
	 * one test changes them and static fields outlive a test.
	 */
	final Long[] prices = { AppUtils.appwallReward, AppUtils.adReward };
	CaiBaseActivity main;
	HomeActivity home;

	@Before
	public void setUp() throws Exception {
		TestEnv.reset();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		main = (CaiBaseActivity) TestEnv.launch().get();
	}

	@After
	public void tearDown() {
		AppUtils.appwallReward = prices[0];
		AppUtils.adReward = prices[1];
		home.scheduleTimer.cancel();
	}

	static void idle() {
		shadowOf(getMainLooper()).idle();
	}

	static void waitWhile(BooleanSupplier busy) throws Exception {
		// Up to 100 rounds of 100 ms, idling the looper each round, so about 10 s at most; on
		// timeout it returns quietly, so callers assert afterwards.
		for (int i = 0; i < 100 && busy.getAsBoolean(); i++) {
			Thread.sleep(100);
			idle();
		}
	}

	/**
	 * Reads point_num, the level at which a subject is played, from the given table: subject_point
	 * for the word category, subject_all_point for the game without a category.
	 */
	int point(String table, int subject) {
		DbHelper db = new DbHelper(main);
		try {
			return Integer.parseInt(db.query("select point_num from " + table + " where subjectid=?",
					new String[] { "" + subject }).get(0).get("point_num").toString());
		} finally {
			db.close();
		}
	}

	/** The "word" category picked on the start screen, at the level of a subject > 0. */
	void word(int subject) {
		// Subject 0 keeps the stored word progress, which starts at level 1.
		if (subject > 0) {
			SettingsStore.setGamePointFor(main, point("subject_point", subject), "word");
		}
		main.findViewById(main.buttonIdBase).performClick();
		started();
	}

	/** The start button's way in, with no category. */
	void all(int level) {
		SettingsStore.setUserGamePoint(main, level);
		main.enterGame();
		started();
	}

	void started() {
		home = Robolectric.buildActivity(HomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	long score() {
		return SettingsStore.getUserScore(main);
	}

	void tap(int id) {
		home.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(PopupWindow p) {
		return ((TextView) p.getContentView()).getText().toString();
	}

	Button slot(int i) {
		return home.findViewById(home.inputIdBase + i);
	}

	List<Button> letters(int visibility) {
		List<Button> found = new ArrayList<Button>();
		// Letter buttons have ids selectIdBase + 0 to 23; missing ids are skipped, and INVISIBLE
		// buttons are letters already placed in a slot.
		for (int i = 0; i < 24; i++) {
			Button b = home.findViewById(home.selectIdBase + i);
			if (b != null && b.getVisibility() == visibility) {
				found.add(b);
			}
		}
		return found;
	}

	void type(String s) {
		for (char c : s.toCharArray()) {
			// Clicks the first visible button showing each character; get() throws if no visible
			// button has that letter.
			letters(View.VISIBLE).stream().filter(b -> b.getText().equals("" + c)).findFirst().get().performClick();
		}
	}

	PassActivity pass() {
		// Typing the whole answer starts the pass screen for a result with request code 1.
		type(home.answer);
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(1, started.requestCode);
		return Robolectric.buildActivity(PassActivity.class, started.intent).setup().get();
	}

	void next(PassActivity p) {
		p.findViewById(R.id.pass_next).performClick();
		assertTrue(p.isFinishing());
		// The result is passed to home by hand, with the code the pass screen set when it
		// finished.
		home.onActivityResult(1, shadowOf(p).getResultCode(), null);
	}

	/** Presses the latest dialog's positive button; gives its message. */
	static String ok() {
		// The message is read after the click, so for a confirm dialog it is the confirmation
		// text.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		return shadowOf(dialog).getMessage().toString();
	}

	/** Runs the share's pending 12 s task now. */
	static void shareTimerFires() throws Exception {
		// Cancelling stops the real timer from running the task again; running it here pays the
		// reward now instead of 12 s later.
		TimerTask task = ReflectionHelpers.getStaticField(ShareHelper.class, "shareTimerTask");
		task.cancel();
		task.run();
		idle();
	}

	static MediaPlayer playing() throws Exception {
		// The player must exist and be in STARTED state, otherwise the test fails here.
		MediaPlayer player = ReflectionHelpers.getStaticField(SoundPlayer.class, "player");
		assertEquals(STARTED, shadowOf(player).getState());
		return player;
	}

	/** As playMusic does in the "1" mode. */
	void download(String url, File file) throws Exception {
		// downloadFile dismisses the loading dialog when it is done, so waitWhile polls until that
		// dialog is gone.
		home.loadingDialog = ProgressDialog.show(home, "", "正在加载...");
		home.downloadFile(url, AppUtils.getCacheDir(home), file.getName(), true);
		waitWhile(home.loadingDialog::isShowing);
	}

	@Test
	public void playLettersInAndOutRightAnswerPasses() throws Exception {
		word(0);
		String answer = home.answer;
		assertNotNull(((ImageView) home.findViewById(R.id.imageShow)).getDrawable());
		assertEquals(8, ((ViewGroup) home.findViewById(R.id.linearLayout_homeselect_row1)).getChildCount());
		// The second letter of the answer goes into slot 0, because slots fill from the left
		// whatever letter is typed.
		type(answer.substring(1, 2));
		assertEquals(answer.substring(1, 2), slot(0).getText().toString());
		assertEquals(1, letters(View.INVISIBLE).size());
		slot(0).performClick();
		assertEquals("", slot(0).getText().toString());
		assertEquals(0, letters(View.INVISIBLE).size());
		PassActivity p = pass();
		// The pass pays 50 coins (2000 to 2050) and raises the word progress from level 1 to 2.
		assertEquals(2050, score());
		assertEquals(2, SettingsStore.getGamePointFor(main, "word"));
		assertEquals(" 您已击败 28.41% 的玩家", text(p, R.id.pass_medal));
		assertEquals(answer, text(p, R.id.pass_rightResult));
		// The pass screen shows the description with extra blank lines before "【", which the
		// replace removes.
		assertEquals(home.description, text(p, R.id.pass_descr).replace("\n\n【", "【"));
		assertEquals(" 奖励：+ 50 个金币", text(p, R.id.pass_medal_coin));
	}

	@Test
	public void wrongAnswersBlinkAndTipRemoveThenShare() throws Exception {
		word(0);
		// The reversed answer is typed as a wrong answer; it turns slot 0 red, makes it blink, and
		// opens the tip about removing a wrong letter.
		String wrong = new StringBuilder(home.answer).reverse().toString();
		type(wrong);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(Color.RED, slot(0).getCurrentTextColor());
		assertNotNull(slot(0).getAnimation());
		assertEquals("点这里花金币可以去掉一个错字", text(home.tipPopup));
		// After 1.6 s the blink animation has been cleared.
		Thread.sleep(1600);
		idle();
		assertNull(slot(0).getAnimation());
		slot(0).performClick();
		// A second wrong full answer opens the share tip; a third keeps that same popup instead of
		// opening a new one.
		type(wrong.substring(0, 1));
		PopupWindow shareTip = home.tipPopup;
		assertNotNull(shareTip.getContentView().findViewById(R.id.poptip_share));
		slot(0).performClick();
		type(wrong.substring(0, 1));
		assertSame(shareTip, home.tipPopup);
		// Running tipTask by hand closes the popup.
		home.tipTask.run();
		idle();
		assertFalse(shareTip.isShowing());
	}

	@Test
	public void hintsTipThenRightLettersAtTheirPrices() throws Exception {
		// The prices are set to 7 and 9. The first buy costs 10 for the tip (2000 to 1990); the
		// next buys cost 7 and then 9 for letters (1983, then 1974), and each places one letter,
		// so two letter buttons become INVISIBLE.
		AppUtils.appwallReward = 7L;
		AppUtils.adReward = 9L;
		word(2);
		Button buy = home.findViewById(R.id.home_buy1);
		assertEquals("10", buy.getText().toString());
		buy.performClick();
		assertEquals("确定花费10个金币获得提示?", ok());
		// After the confirmation, the next dialog shows the subject's tipText.
		assertEquals(home.tipText, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("点这里花金币可以获得提示", text(home.tipPopup));
		assertEquals(1990, score());
		buy.performClick();
		assertEquals("确定花费7个金币来填充答案?", ok());
		assertEquals(1983, score());
		buy.performClick();
		assertEquals("确定花费9个金币来填充答案?", ok());
		assertEquals(1974, score());
		assertEquals(2, letters(View.INVISIBLE).size());
		// Slots filled by a hint are disabled and keep their letter when clicked; every enabled
		// slot is empty after the click.
		for (int i = 0; i < home.answer.length(); i++) {
			slot(i).performClick();
			assertEquals(slot(i).isEnabled() ? "" : home.answer.substring(i, i + 1), slot(i).getText().toString());
		}
	}

	@Test
	public void tooFewCoinsPayMaxScoreOnceAfterOk() throws Exception {
		word(0);
		// With 2 coins, confirming a remove brings up the too-few-coins message and hides no
		// letter.
		SettingsStore.setUserScore(main, 2L);
		tap(R.id.home_buy2);
		ok();
		String tooFew = ok();
		assertEquals("金币不足，30秒后免费送你200个金币送哦！", tooFew);
		assertEquals(0, letters(View.INVISIBLE).size());
		tap(R.id.home_buy1);
		ok();
		assertEquals(tooFew, ok());
		// coinRewardTask runs twice but the 200 coins are paid only once: 2 + 200 = 202.
		home.coinRewardTask.run();
		idle();
		home.coinRewardTask.run();
		idle();
		assertEquals(202, score());
	}

	@Test
	public void removeHidesAWrongLetterForMinReward() throws Exception {
		word(0);
		// Removing a letter costs 3 coins (2000 to 1997) and hides exactly one letter that is not
		// in the answer.
		tap(R.id.home_buy2);
		assertEquals("确定花费3个金币去掉一个错误答案？", ok());
		assertEquals(1997, score());
		List<Button> hidden = letters(View.INVISIBLE);
		assertEquals(1, hidden.size());
		assertFalse(home.answer.contains(hidden.get(0).getText()));
	}

	@Test
	public void shareForHelpPays20OncePerSubject() throws Exception {
		// openQiucai is set to 1, so the score button also starts a share (its listener changes
		// with this flag, as configFromServerSwitchesQiucaiAndBaiduKey checks).
		main.getSharedPreferences("USER_INFO", 0).edit().putInt("openQiucai", 1).commit();
		word(0);
		tap(R.id.home_share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
		// The first share for this subject pays 20 (2000 to 2020); the second pays nothing and
		// shows the already-paid toast.
		shareTimerFires();
		assertEquals("2020", text(home, R.id.userScoreBut));
		tap(R.id.userScoreBut);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
		shareTimerFires();
		assertEquals(2020, score());
		assertEquals("已经送过了金币了，下一关再来拿吧", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pictureOpensEnlargedAndATapClosesIt() throws Exception {
		word(0);
		// Tapping the picture opens it enlarged in tipPopup, and a tap on the enlarged image
		// closes it.
		tap(R.id.imageShow);
		ImageView big = home.tipPopup.getContentView().findViewById(R.id.imageShowPop);
		assertNotNull(big.getDrawable());
		assertTrue(home.tipPopup.isShowing());
		big.performClick();
		assertFalse(home.tipPopup.isShowing());
	}

	@Test
	public void musicAndMp3PicturePlayFromAssets() throws Exception {
		// Subject 3 plays music: the remove button is gone, the loop player is running, and the
		// play button starts a different player.
		word(3);
		assertEquals(View.GONE, home.findViewById(R.id.home_buy2).getVisibility());
		MediaPlayer music = playing();
		tap(R.id.home_game_play);
		assertNotSame(music, playing());
		// Opening the game without a category at subject 10's level gives an mp3 as the picture,
		// and tapping the picture plays it with a new player.
		all(point("subject_all_point", 10));
		assertEquals("puzzle/sound.mp3", home.imagePath);
		MediaPlayer sound = playing();
		tap(R.id.imageShow);
		assertNotSame(sound, playing());
	}

	@Test
	public void downloadCachesThenPlaysOrSaysItFailed() throws Exception {
		byte[] mp3 = { 1, 2, 3 };
		// A local HTTP server answers every /subject/ path with the three bytes; other paths have
		// no handler, so the server returns 404 for them.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/subject/", exchange -> {
			exchange.sendResponseHeaders(200, mp3.length);
			exchange.getResponseBody().write(mp3);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		word(3);
		// The cache file is named category + itemId + ".mp3".
		File file = new File(AppUtils.getCacheDir(home), home.category + home.itemId + ".mp3");
		download(url + home.musicPath, file);
		assertArrayEquals(mp3, Files.readAllBytes(file.toPath()));
		assertEquals(DataSource.toDataSource(file.getPath()), shadowOf(playing()).getDataSource());
		// The failed download deletes the cache file and shows the download-failed toast.
		download(url + "missing.mp3", file);
		server.stop(0);
		assertFalse(file.exists());
		assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passScreenAdShareAndNext() throws Exception {
		DbHelper db = new DbHelper(main);
		// Waits for the config and the app wall rows, so the pass finds the ad rule for its point.
		waitWhile(() -> !main.getSharedPreferences("USER_INFO", 0).contains("openScreen")
				|| db.query("select name from app_walls", null).isEmpty());
		word(0);
		String first = home.itemId;
		PassActivity p = pass();
		waitWhile(() -> ShadowDialog.getLatestDialog() == null);
		// the server's app wall row for points 1 and 2 shows its interstitial on this pass
		assertSame(p, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
		p.findViewById(R.id.pass_share).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(p).getNextStartedActivity().getAction());
		// The pass-screen share pays 20 on top of the pass's 50: 2000 + 50 + 20 = 2070.
		shareTimerFires();
		assertEquals(2070, score());
		next(p);
		assertEquals("第2关", text(home, R.id.userGamePointText));
		assertNotEquals(first, home.itemId);
	}

	@Test
	public void lastLevelOpensAllPass() throws Exception {
		// Word progress 3 is the last level, so passing it opens the all-pass screen with request
		// code 10.
		SettingsStore.setGamePointFor(main, 3, "word");
		word(0);
		next(pass());
		ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(10, started.requestCode);
		assertEquals("恭喜你猜出了全部词语！", started.intent.getStringExtra("allpasstext"));
		AllPassActivity all = Robolectric.buildActivity(AllPassActivity.class, started.intent).setup().get();
		SoundPool sounds = ReflectionHelpers.getStaticField(SoundPlayer.class, "soundPool");
		shadowOf(sounds).clearPlayed();
		all.findViewById(R.id.allpass_paiming).performClick();
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.enter));
		all.findViewById(R.id.allpass_shareAllpass).performClick();
		Intent share = shadowOf(all).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("恭喜你猜出了全部词语！", share.getStringExtra(Intent.EXTRA_SUBJECT));
		// The all-pass share pays 50, on top of the 50 from the pass: 2000 + 50 + 50 = 2100.
		shareTimerFires();
		assertEquals(2100, score());
		all.findViewById(R.id.allpass_replaygame).performClick();
		// The replay result sets the game back to level 1.
		home.onActivityResult(10, shadowOf(all).getResultCode(), null);
		assertEquals("第1关", text(home, R.id.userGamePointText));
		all = Robolectric.buildActivity(AllPassActivity.class, started.intent).setup().get();
		all.findViewById(R.id.allpass_backBtn).performClick();
		assertTrue(all.isFinishing());
	}

	@Test
	public void backLeavesAndStopsAudio() throws Exception {
		word(3);
		playing();
		// Leaving stops the audio and clears SoundPlayer's player field.
		tap(R.id.backBtn);
		assertTrue(home.isFinishing());
		assertNull(ReflectionHelpers.getStaticField(SoundPlayer.class, "player"));
	}

	@Test
	public void afterReplayOnlyLastLevelPaysCapped() throws Exception {
		SettingsStore.setGamePointFor(main, 3, "word");
		word(0);
		// A replay result (code 10) sets the game back to level 1, so levels 1 and 2 pay nothing,
		// and only passing level 3 again pays 50; the word progress stays at 3.
		home.onActivityResult(10, 10, null);
		next(pass());
		next(pass());
		assertEquals(2000, score());
		pass();
		assertEquals(2050, score());
		assertEquals(3, SettingsStore.getGamePointFor(main, "word"));
	}

	@Test
	public void noCategorySavesGlobalProgress() throws Exception {
		// Without a category, a pass raises only the global level (1 to 2); the word category's
		// progress stays at 1.
		all(1);
		pass();
		assertEquals(2050, score());
		assertEquals(2, SettingsStore.getUserGamePoint(main));
		assertEquals(1, SettingsStore.getGamePointFor(main, "word"));
	}
}
