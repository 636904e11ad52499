/*
 * Robolectric tests of the start screen and the share rewards: the sound and music buttons, how
 * the music loop follows the lifecycle, phone calls and screen-off, the category buttons and
 * CategoryActivity, the single-category layout, paid invites through ShareHelper, and the exit
 * dialog. setUp resets TestEnv, gives every MediaPlayer a 1000 ms duration, and records each
 * created player, so that looping() can inspect the newest one. launch can disable every category
 * but one in the database before TestEnv.launch starts the activity, and tests read settings back
 * through SettingsStore.
 */
package com.kd19.game.caibase;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd19.game.TestEnv;
import com.kd19.game.database.DbHelper;
import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.SettingsStore;
import com.kd19.game.support.ShareHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every MediaPlayer created during the test, in creation order; looping() only looks at the
	 * last one.
	 */
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() throws Exception {
		TestEnv.reset();
		// MediaInfo gives each data source a 1000 ms duration and no preparation delay, so players
		// can prepare and start under the shadow.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Launches with only the given top-level category left active in the app's database. */
	private ActivityController<CaiBaseActivity> launch(String... only) throws Exception {
		// With no argument all categories stay active; with one, for example "puzzle", every other
		// row gets status 0, and a name that matches no row, such as "none", disables them all.
		if (only.length > 0) {
			DbHelper db = new DbHelper(app);
			db.execSQL("UPDATE game_category SET status=0 WHERE category<>?", only);
			db.close();
		}
		return (ActivityController<CaiBaseActivity>) TestEnv.launch();
	}

	private static int image(View v) {
		// The resource id the background drawable was created from, so tests can compare it with
		// R.drawable values.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private boolean looping() {
		// True only if a player exists and the newest one is in STARTED state, so a stopped loop,
		// or a newer player that was never started, reads false.
		return !players.isEmpty()
				&& shadowOf(players.get(players.size() - 1)).getState() == ShadowMediaPlayer.State.STARTED;
	}

	/**
	 * Reads SoundPlayer's private static soundPool by reflection, so its shadow can report which
	 * raw resources were played.
	 */
	private static SoundPool pool() throws Exception {
		Field f = SoundPlayer.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		return (SoundPool) f.get(null);
	}

	private static String started(Intent in) {
		return in.getComponent().getClassName();
	}

	@Test
	public void soundButtonFlipsSoundAndItsImage() throws Exception {
		CaiBaseActivity main = launch().get();
		Button sound = main.findViewById(R.id.home_sound_open);
		assertEquals(R.drawable.home_sound_open, image(sound));
		// The click that turns sound off still plays the enter sound; the click that turns it back
		// on, checked after clearPlayed, does not.
		sound.performClick();
		assertTrue(shadowOf(pool()).wasResourcePlayed(R.raw.enter));
		assertFalse(SettingsStore.isSoundOn(main));
		assertEquals(R.drawable.home_sound_close, image(sound));
		shadowOf(pool()).clearPlayed();
		sound.performClick();
		assertFalse(shadowOf(pool()).wasResourcePlayed(R.raw.enter));
		assertTrue(SettingsStore.isSoundOn(main));
		assertEquals(R.drawable.home_sound_open, image(sound));
		String[] names = { "cancel", "coin", "enter", "haha" };
		int[] sounds = { R.raw.cancel, R.raw.coin, R.raw.enter, R.raw.haha };
		// Each sound name maps to the raw resource at the same index.
		for (int i = 0; i < names.length; i++) {
			SoundPlayer.playSound(names[i]);
			assertTrue(names[i], shadowOf(pool()).wasResourcePlayed(sounds[i]));
		}
	}

	@Test
	public void musicButtonFlipsMusicAndTheLoopFollowsPauseAndResume() throws Exception {
		ActivityController<CaiBaseActivity> controller = launch();
		Button music = controller.get().findViewById(R.id.home_music_open);
		assertEquals(View.VISIBLE, music.getVisibility());
		assertEquals(R.drawable.music_open, image(music));
		// The music loop is already running right after launch, because music is on unless a test
		// turns it off.
		assertTrue(looping());
		music.performClick();
		assertFalse(SettingsStore.isMusicLoopOn(app));
		assertEquals(R.drawable.music_close, image(music));
		assertFalse(looping());
		music.performClick();
		assertTrue(SettingsStore.isMusicLoopOn(app));
		assertEquals(R.drawable.music_open, image(music));
		assertTrue(looping());
		// Pausing the activity leaves the newest player PAUSED, and resuming starts the loop
		// again.
		controller.pause();
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(players.get(players.size() - 1)).getState());
		controller.resume();
		assertTrue(looping());
	}

	@Test
	public void callsAndScreenOffStopTheLoopAndTheCallsEndRestartsIt() throws Exception {
		ActivityController<CaiBaseActivity> controller = launch();
		TelephonyManager tm = app.getSystemService(TelephonyManager.class);
		// Ringing and off-hook both stop the loop, and each return to idle restarts it.
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(looping());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(looping());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(looping());
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(looping());
		// The broadcast is only delivered once the main looper is idled.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(getMainLooper()).idle();
		assertFalse(looping());
		// a closed screen no longer hears calls
		controller.pause().stop().destroy();
		// After the screen is destroyed, SoundPlayer is set up again; a call ending now must not
		// restart the loop.
		SoundPlayer.init(app);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertFalse(looping());
	}

	@Test
	public void musicOffKeepsTheLoopSilentOnResumeAndCallEnd() throws Exception {
		// Music is turned off before launch, so no player is ever created, not even when a call
		// ends.
		SettingsStore.setMusicLoop(app, false);
		CaiBaseActivity main = launch().get();
		assertEquals(R.drawable.music_close, image(main.findViewById(R.id.home_music_open)));
		shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(players.isEmpty());
	}

	@Test
	public void categoryPickerOpensEachKindAndCategoryScreenListsChildren() throws Exception {
		CaiBaseActivity main = launch().get();
		// The first three category buttons are word, puzzle and more: they open HomeActivity,
		// PuzzleHomeActivity and CategoryActivity, and each passes its category key (the word
		// intent also carries its name and all-pass text).
		main.findViewById(main.buttonIdBase).performClick();
		Intent word = shadowOf(main).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started(word));
		assertEquals("word", word.getStringExtra("category"));
		assertEquals("猜词语", word.getStringExtra("categoryname"));
		assertEquals("恭喜你猜出了全部词语！", word.getStringExtra("allpasstext"));
		main.findViewById(main.buttonIdBase + 1).performClick();
		Intent puzzle = shadowOf(main).getNextStartedActivity();
		assertEquals(PuzzleHomeActivity.class.getName(), started(puzzle));
		assertEquals("puzzle", puzzle.getStringExtra("category"));
		main.findViewById(main.buttonIdBase + 2).performClick();
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), started(more));
		assertEquals("more", more.getStringExtra("category"));

		CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class, more).setup().get();
		assertEquals("更多分类", ((TextView) list.findViewById(R.id.category_title)).getText().toString());
		// The first row of the category list holds two entries, and the second of them opens the
		// "fruit" word game.
		LinearLayout row = (LinearLayout) ((LinearLayout) list.findViewById(R.id.category_item_layout)).getChildAt(0);
		assertEquals(2, row.getChildCount());
		row.getChildAt(1).performClick();
		Intent fruit = shadowOf(list).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), started(fruit));
		assertEquals("fruit", fruit.getStringExtra("category"));
		list.findViewById(R.id.backBtn).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void oneCategoryShowsStartAndInviteAndStartsByTemplate() throws Exception {
		// With only "puzzle" active, the start and invite buttons are shown instead of the
		// category buttons, and the game they start gets an empty category extra.
		CaiBaseActivity main = launch("puzzle").get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.main_center_layout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.main_category_layout).getVisibility());
		// No shares have been made today, so the invite label offers the full 50-coin reward.
		assertEquals("  邀请好友 +50金币", ((Button) main.findViewById(R.id.buttonfriends)).getText().toString());
		main.findViewById(R.id.buttonstartsingle).performClick();
		Intent game = shadowOf(main).getNextStartedActivity();
		assertEquals(PuzzleHomeActivity.class.getName(), started(game));
		assertEquals("", game.getStringExtra("category"));
	}

	@Test
	public void noCategoryStartsTheWordGameAndSpentSharesDropTheReward() throws Exception {
		// With five shares already made today, the label drops the reward; with every category
		// disabled, start opens the word game.
		SettingsStore.setShareCountToday(app, 5);
		CaiBaseActivity main = launch("none").get();
		assertEquals("邀请好友", ((Button) main.findViewById(R.id.buttonfriends)).getText().toString());
		main.findViewById(R.id.buttonstartsingle).performClick();
		assertEquals(HomeActivity.class.getName(), started(shadowOf(main).getNextStartedActivity()));
	}

	@Test
	public void inviteSharesTheAppAndIsPaidOnce12sLater() throws Exception {
		CaiBaseActivity main = launch("puzzle").get();
		Button friends = main.findViewById(R.id.buttonfriends);
		Button score = main.findViewById(R.id.userScoreBut);
		friends.performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(main.getString(R.string.share_app_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Idling right after the share pays nothing yet; the score stays at the starting 2000.
		shadowOf(getMainLooper()).idle();
		assertEquals("2000", score.getText().toString());
		// The reward comes from a timer task that runs 12 s after the share, so the test really
		// sleeps 12.5 s before the payment of 50 (2000 to 2050) shows.
		Thread.sleep(12500);
		shadowOf(getMainLooper()).idle();
		assertEquals("2050", score.getText().toString());
		assertEquals("你已获得50金币", ShadowToast.getTextOfLatestToast());
		assertEquals("  邀请好友 +30金币", friends.getText().toString());
		assertEquals(1, SettingsStore.getShareCountToday(app));
	}

	@Test
	public void appSharesPay50Then30AndNothingFromTheSixth() {
		// Sets ShareHelper's static fields directly, so the reward can be granted without going
		// through a share intent.
		ShareHelper.appContext = app;
		ShareHelper.shareType = 0;
		// Running totals: the first app share pays 50 and the next four pay 30 each (50 + 4 × 30 =
		// 170); the sixth pays nothing and the day's count stays at 5.
		for (long total : new long[] { 50, 80, 110, 140, 170, 170 }) {
			ShareHelper.grantShareReward();
			assertEquals(total, SettingsStore.getUserScore(app));
		}
		assertEquals(5, SettingsStore.getShareCountToday(app));
		assertEquals("金币今天已送完了，明天再来拿吧", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void subjectShareIsPaidOnceAndAllPassShareEachTime() {
		ShareHelper.appContext = app;
		// A subject share pays 20 only once for subject "7"; type 3 pays 50 each time, so 20 + 50
		// + 50 = 120, and neither type raises the day's share count.
		ShareHelper.shareType = 1;
		ShareHelper.shareSubject = "7";
		ShareHelper.grantShareReward();
		ShareHelper.grantShareReward();
		assertEquals(20, SettingsStore.getUserScore(app));
		assertEquals("已经送过了金币了，下一关再来拿吧", ShadowToast.getTextOfLatestToast());
		ShareHelper.shareType = 3;
		ShareHelper.grantShareReward();
		ShareHelper.grantShareReward();
		assertEquals(120, SettingsStore.getUserScore(app));
		assertEquals(0, SettingsStore.getShareCountToday(app));
	}

	@Test
	public void backKeyAsksToExitCancelKeepsTheAppConfirmEndsIt() throws Exception {
		CaiBaseActivity main = launch().get();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A back event with a repeat count of 1 is ignored, so no dialog opens.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("游戏退出", shadowOf(dialog).getTitle().toString());
		// The negative button only closes the dialog; the activity keeps running and the process
		// is not killed.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The positive button kills the app's process, which ShadowProcess records.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
