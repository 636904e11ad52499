/*
 * Plays the puzzle category end to end on a 480 by 800 dp screen after TestEnv.reset. open taps
 * the launcher's second category and builds PuzzleHomeActivity from the intent it started. answer
 * taps an option and returns the pass-screen intent. pass shows that screen, taps a button and
 * hands its result back to the home screen. Media players report a one-second length and are
 * collected in players, so tests can check what is playing. reward mirrors the coin amount the
 * screens show.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd19.game.TestEnv;
import com.kd19.game.database.DbHelper;
import com.kd19.game.support.ImageLoader;
import com.kd19.game.support.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class PuzzleTest {
	final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void setUp() throws Exception {
		TestEnv.reset();
		// Every data source reports 1000 ms and no preparation delay, so prepare succeeds for the
		// subject audio.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Each MediaPlayer created during the test is recorded in creation order.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** The launcher's "puzzle" category, as the player taps it. */
	static PuzzleHomeActivity open() throws Exception {
		Activity main = TestEnv.launch().get();
		// Index 1 is the puzzle category; LauncherTest checks word at index 0.
		main.findViewById(((CaiBaseActivity) main).buttonIdBase + 1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(PuzzleHomeActivity.class, intent).setup().get();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Next until the subject's picture ends with the suffix (from level 1: at most two steps). */
	static void goTo(PuzzleHomeActivity a, String suffix) {
		while (!a.imagePath.endsWith(suffix)) {
			click(a, R.id.puzzlehome_next);
		}
	}

	/** Taps the right or a wrong option; returns the PuzzlePassActivity intent it opened. */
	static Intent answer(PuzzleHomeActivity a, boolean right) {
		// Buttons are looked up as answerIdBase plus index, stopping at the first whose text
		// matches correctAnswer (right) or differs from it (wrong).
		for (int i = 0; ; i++) {
			Button b = (Button) a.findViewById(a.answerIdBase + i);
			if (b.getText().toString().equals(a.correctAnswer) == right) {
				b.performClick();
				IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
				// Request code 1 marks the pass screen opened by an answer.
				assertEquals(1, started.requestCode);
				return started.intent;
			}
		}
	}

	/** The pass screen, one of its buttons tapped, its result handed back as Android does. */
	static PuzzlePassActivity pass(PuzzleHomeActivity a, Intent intent, int button) {
		PuzzlePassActivity p = Robolectric.buildActivity(PuzzlePassActivity.class, intent).setup().get();
		click(p, button);
		assertTrue(p.isFinishing());
		// Delivers the pass screen's result code and intent to the home activity, as Android does
		// after finish.
		shadowOf(a).receiveResult(intent, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		return p;
	}

	static long reward(PuzzleHomeActivity a) {
		// Coins won or lost scale with the subject's difficulty: difficulty 1 gives 15 + 5 × 1 =
		// 20.
		return 15 + 5 * Long.parseLong(a.level);
	}

	@Test
	public void questionShowsTypeDifficultyTextPictureOptionsAndHidesAnalysis() throws Exception {
		PuzzleHomeActivity a = open();
		// Steps on until subject 8, the one with a 300 by 200 picture and three text options.
		while (!"8".equals(a.subjectId)) {
			click(a, R.id.puzzlehome_next);
		}
		assertEquals("第" + a.currentLevel + "关", text(a, R.id.userGamePointText));
		assertEquals("常识", text(a, R.id.subjectTypeName));
		assertEquals("难度:1", text(a, R.id.subjectLevel));
		assertEquals("中国的首都是哪座城市？", text(a, R.id.subjectText));
		ImageView picture = (ImageView) a.findViewById(R.id.imageShow);
		assertEquals(300, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
		// 300x200 scaled to the 480 px screen less 20
		assertEquals(460, picture.getLayoutParams().width);
		// Height keeps the aspect: 200 × 460 / 300 = 306.67, cut to 306.
		assertEquals(306, picture.getLayoutParams().height);
		LinearLayout options = (LinearLayout) a.findViewById(R.id.linearLayout_puzzleHomeAnswers);
		assertEquals(3, options.getChildCount());
		assertEquals("北京", text(a, a.answerIdBase));
		assertEquals("上海", text(a, a.answerIdBase + 1));
		assertEquals("广州", text(a, a.answerIdBase + 2));
		assertEquals("北京", a.correctAnswer);
		assertEquals("中国的首都是北京。", text(a, R.id.subjectAnalysi));
		// The analysis and its tip stay hidden until asked for or until a wrong answer is sent
		// back.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.subjectAnalysi).getVisibility());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.subjectAnalysiTip).getVisibility());
	}

	@Test
	public void rightAnswerPaysAndNextMovesOnWrongAnswerChargesAndGoBackShowsAnalysis() throws Exception {
		PuzzleHomeActivity a = open();
		String first = a.subjectId;
		long r = reward(a);
		PuzzlePassActivity p = pass(a, answer(a, true), R.id.pass_next);
		assertEquals("✓ 答案正确", text(p, R.id.pass_headtitle));
		assertEquals(" 奖励：+ " + r + " 个金币", text(p, R.id.pass_medal_coin));
		assertEquals("1", text(p, R.id.pass_level));
		// Starting coins 2000 plus the reward, e.g. 2020 at difficulty 1.
		assertEquals(2000 + r, SettingsStore.getUserScore(a));
		assertEquals(2, a.currentLevel);
		assertNotEquals(first, a.subjectId);
		assertEquals(View.INVISIBLE, a.findViewById(R.id.subjectAnalysi).getVisibility());

		String second = a.subjectId;
		long penalty = reward(a);
		Intent wrong = answer(a, false);
		// Go back keeps the same level and subject and reveals the analysis.
		p = pass(a, wrong, R.id.pass_goback);
		assertEquals("✕ 答案错误", text(p, R.id.pass_headtitle));
		assertEquals(" 减少：-" + penalty + " 个金币", text(p, R.id.pass_medal_coin));
		assertEquals(a.correctAnswer, text(p, R.id.pass_rightResult));
		// The wrong answer costs the same amount that a right one at that difficulty pays.
		assertEquals(2000 + r - penalty, SettingsStore.getUserScore(a));
		assertEquals(2, a.currentLevel);
		assertEquals(second, a.subjectId);
		assertEquals(View.VISIBLE, a.findViewById(R.id.subjectAnalysi).getVisibility());

		// The pass screen is built again from the wrong-answer intent to reach its share button.
		p = Robolectric.buildActivity(PuzzlePassActivity.class, wrong).setup().get();
		click(p, R.id.pass_share);
		Intent share = shadowOf(p).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text ends with the subject's id as a query parameter.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + second));
	}

	@Test
	public void nextPreviousAndAnalyzeButtons() throws Exception {
		PuzzleHomeActivity a = open();
		String first = a.subjectId;
		click(a, R.id.puzzlehome_previous);
		// On level 1, previous only shows a toast and leaves level and subject unchanged.
		assertEquals("亲，已经是第一道题了", ShadowToast.getTextOfLatestToast());
		assertEquals(1, a.currentLevel);
		assertEquals(first, a.subjectId);
		click(a, R.id.puzzlehome_analyze);
		assertEquals(View.VISIBLE, a.findViewById(R.id.subjectAnalysi).getVisibility());
		click(a, R.id.puzzlehome_next);
		assertEquals(2, a.currentLevel);
		assertEquals("第2关", text(a, R.id.userGamePointText));
		assertNotEquals(first, a.subjectId);
		// Moving to another subject hides the analysis again.
		assertEquals(View.INVISIBLE, a.findViewById(R.id.subjectAnalysi).getVisibility());
		click(a, R.id.puzzlehome_previous);
		assertEquals(1, a.currentLevel);
		assertEquals(first, a.subjectId);
	}

	@Test
	public void pictureEnlargesAndClosesShareBackAndAudioPlays() throws Exception {
		PuzzleHomeActivity a = open();
		goTo(a, ".png");
		click(a, R.id.imageShow);
		assertTrue(a.popupWindow.isShowing());
		ImageView big = (ImageView) a.popupWindow.getContentView().findViewById(R.id.imageShowPop);
		// The enlarged picture fills the screen width.
		assertEquals(480, big.getLayoutParams().width);
		big.performClick();
		assertFalse(a.popupWindow.isShowing());

		click(a, R.id.home_share);
		Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + a.subjectId));
		click(a, R.id.backBtn);
		assertTrue(a.isFinishing());

		a = open();
		goTo(a, ".mp3");
		int n = players.size();
		// Arriving at the audio subject starts its sound on the newest player.
		assertTrue(players.get(n - 1).isPlaying());
		click(a, R.id.imageShow);
		// Tapping the picture starts the sound again on a new player rather than reusing the old
		// one.
		assertEquals(n + 1, players.size());
		assertTrue(players.get(n).isPlaying());
	}

	@Test
	public void audioAfterNoPictureShowsItsButtonAndAPictureThatWillNotLoadComesFromTheServer() throws Exception {
		DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
		// Blanks the picture names of subjects 8 and 9 in the database before the app opens it.
		db.execSQL("UPDATE subject SET imagename=? WHERE id IN (?, ?)", new String[] { "", "8", "9" });
		PuzzleHomeActivity a = open();
		// If level 1 is the audio subject, the subject after it now has no picture and its picture
		// view is gone. Stepping back to the audio subject must show that view again.
		if (a.imagePath.endsWith(".mp3")) {
			click(a, R.id.puzzlehome_next);
			assertEquals(View.GONE, a.findViewById(R.id.imageShow).getVisibility());
			click(a, R.id.puzzlehome_previous);
		}
		goTo(a, ".mp3");
		assertEquals(View.VISIBLE, a.findViewById(R.id.imageShow).getVisibility());

		db.execSQL("UPDATE subject SET imagename=? WHERE id=?", new String[] { "missing.png", "8" });
		db.close();
		Drawable served = new ColorDrawable(Color.RED);
		// The image URL is put in the loader's cache ahead of time, so the fallback to the server
		// is answered from the cache without a network fetch.
		ImageLoader.cache.put(a.getString(R.string.image_url) + "puzzle/missing.png", new SoftReference<Drawable>(served));
		a = open();
		goTo(a, "missing.png");
		assertSame(served, ((ImageView) a.findViewById(R.id.imageShow)).getDrawable());
		// and tapping it opens the enlarged view without the bundled file
		click(a, R.id.imageShow);
		assertTrue(a.popupWindow.isShowing());
	}

	@Test
	public void afterTheLastLevelAllPassAndReplayRestartsAtLevelOne() throws Exception {
		PuzzleHomeActivity a = open();
		String first = a.subjectId;
		click(a, R.id.puzzlehome_next);
		click(a, R.id.puzzlehome_next);
		// Level 3 is the last one.
		assertEquals(3, a.currentLevel);
		pass(a, answer(a, true), R.id.pass_next);
		IntentForResult all = shadowOf(a).getNextStartedActivityForResult();
		// Passing the last level opens the all-pass screen with request code 10 instead of moving
		// on.
		assertEquals(10, all.requestCode);
		assertEquals("恭喜你答完了全部问题！", all.intent.getStringExtra("allpasstext"));
		Activity allPass = Robolectric.buildActivity(AllPassActivity.class, all.intent).setup().get();
		click(allPass, R.id.allpass_replaygame);
		// Replay resets the stored puzzle progress and the screen to level 1 and its first
		// subject.
		shadowOf(a).receiveResult(all.intent, shadowOf(allPass).getResultCode(), null);
		assertEquals(1, a.currentLevel);
		assertEquals(1, SettingsStore.getGamePointFor(a, "puzzle"));
		assertEquals(first, a.subjectId);
		assertEquals("第1关", text(a, R.id.userGamePointText));
	}

	@Test
	public void coinsAndProgressMoveOnlyForwardOrOnTheLastLevel() throws Exception {
		PuzzleHomeActivity a = open();
		long r = reward(a);
		String first = a.subjectId;
		// The answer is handed back with result code 0 and no intent; stored progress still moves
		// to 2 after the right answer on level 1.
		shadowOf(a).receiveResult(answer(a, true), 0, null);
		assertEquals(2, SettingsStore.getGamePointFor(a, "puzzle"));
		shadowOf(a).receiveResult(answer(a, false), 0, null);
		// Coins show only the one reward: the wrong answer that follows cost nothing and left
		// progress at 2.
		assertEquals(2000 + r, SettingsStore.getUserScore(a));
		assertEquals(2, SettingsStore.getGamePointFor(a, "puzzle"));

		a = open();
		// Reopening resumes at the stored progress.
		assertEquals(2, a.currentLevel);
		assertNotEquals(first, a.subjectId);
		click(a, R.id.puzzlehome_next);
		long p = reward(a);
		shadowOf(a).receiveResult(answer(a, false), 0, null);
		shadowOf(a).receiveResult(answer(a, false), 0, null);
		// On level 3, the last, each wrong answer costs p, so two cost 2 × p.
		assertEquals(2000 + r - 2 * p, SettingsStore.getUserScore(a));
		assertEquals(3, SettingsStore.getGamePointFor(a, "puzzle"));
		click(a, R.id.puzzlehome_previous);
		shadowOf(a).receiveResult(answer(a, false), 0, null);
		// Back on level 2, below the progress of 3, a wrong answer costs nothing.
		assertEquals(2000 + r - 2 * p, SettingsStore.getUserScore(a));
	}
}
