/*
 * Runs one screen of a level-based multiple-choice quiz. readIntentExtras reads the category from
 * the launching Intent, takes the current level from SettingsStore (per category, or the global
 * counter when category is empty) and loads that level's items. loadCurrentItem copies the item at
 * itemIndex into fields that the show methods render as text, image or mp3, answer buttons and a
 * hidden analysis. showPassResult saves progress and opens PuzzlePassActivity; its result 1
 * advances through nextItem, and finishing the last level opens AllPassActivity, whose result
 * restarts at level 1.
 */
package com.kd19.game.caibase;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.kd19.game.database.SubjectDataManager;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.ImageLoader;
import com.kd19.game.support.SettingsStore;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class PuzzleHomeActivity extends BaseActivity {

	/**
	 * Rows for currentLevel as returned by SubjectDataManager, each a map from column name to
	 * value; itemIndex selects the row that loadCurrentItem shows.
	 */
	List<Map<String, Object>> puzzleItems = null;
	int itemIndex = 0;

	int screenWidth = 480;
	int screenHeight = 800;
	int baseWidth = 320;
	float screenScale = 1.0f;


	Button userScoreButton;
	String resultText = "", correctAnswer = "", selectText = "", description = "";
	String itemType = "", imagePath = "", musicPath = "", tipText = "";
	String subjectId = "", level = "";
	/**
	 * Answer buttons get ids answerIdBase + option index, so with three options the ids are 100,
	 * 101 and 102; clearAnswerAnimations finds them again by these ids.
	 */
	int answerIdBase = 100;
	int reserveWidth = 200;
	NextItemTimerTask nextItemTask = null;

	public ProgressDialog progressDialog;

	AdView adView;

	int hintCount = 0;
	int getWordTipShown = 0;
	int shareTipShown = 0;
	int removeWordTipShown = 0;
	int pendingFlag = 0;

	int currentLevel = 1;
	int totalLevels = 100;
	int rewardPending = 0;

	String category = "";
	String categoryName = "";
	String helpText = "";
	String allPassText = "";
	String isAll = "";


	PopupTimerTask popupTimerTask;
	PopupWindow popupWindow;
	/**
	 * Mirrors the five Intent extras, with null replaced by "", and is passed as the filter to the
	 * SubjectDataManager queries.
	 */
	Map<String, Object> extrasMap = new HashMap<String, Object>();
	private Handler mainHandler = new Handler();
	Timer timer = new Timer(true);
	Handler answerHandler = new AnswerHandler(this);
	Handler musicHandler = new MusicHandler(this);
	Timer tipTimer = new Timer(true);
	Handler nextHandler = new NextItemHandler(this);
	Handler downloadHandler = new DownloadHandler(this);

	final void dismissPopup() {
		if (popupWindow != null && popupWindow.isShowing())
			popupWindow.dismiss();
	}



	/**
	 * Request code 10 pairs with the branch in onActivityResult that restarts at level 1 when
	 * AllPassActivity returns result 10.
	 */
	private void openAllPass() {
		SoundPlayer.playSound("coin");
		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putString("allpasstext",allPassText);
		i.putExtras(b);
		i.setClass(this, AllPassActivity.class);
		startActivityForResult(i, 10);
	}

	final void clearAnswerAnimations() {
		// The bound is the character length of resultText, not the option count, so when options
		// are non-empty it reaches every button id; ids with no button return null from
		// findViewById and are skipped.
		for (int i = 0; i < resultText.length(); i++) {
			Button button = (Button) findViewById(answerIdBase + i);
			if (button != null) {
				button.clearAnimation();
			}
		}
	}

	final void awardCoins() {
		// Works only while rewardPending is 1 and resets it to 0 afterwards, so a second call adds
		// no coins until the flag is set again; the toast shows AppUtils.maxScore.
		if (rewardPending == 1) {
			SettingsStore.addUserScore(this, AppUtils.maxScore);
			refreshScore();
			Toast.makeText(this,
					"\u4f60\u5df2\u83b7\u5f97" + AppUtils.maxScore
							+ "\u4e2a\u91d1\u5e01", Toast.LENGTH_SHORT).show();
			rewardPending = 0;
		}
	}

	/**
	 * Stores the level in the category counter when a category is set, otherwise in the global
	 * one, then reloads the items; it does not redraw, so callers follow with refreshView as
	 * onActivityResult does.
	 */
	private void updateLevel(int level) {
		currentLevel = level;
		if (!"".equals(category))
			SettingsStore.setGamePointFor(this,
					currentLevel, category);
		else
			SettingsStore.setUserGamePoint(this,
					currentLevel);
		loadItems();
	}


	/**
	 * Progress moves forward only: the reward is added and next is stored only if next is beyond
	 * the saved level or the last level is being replayed. Example with saved level 5: finishing
	 * level 3 gives next 4, so nothing changes; finishing level 5 gives next 6, which is stored
	 * and rewarded. On level 100 of 100, next stays 100 and the reward is added on each finish.
	 */
	private void saveProgress(Long reward) {
		int next = currentLevel + 1;
		if (next > totalLevels)
			next = totalLevels;

		if (!"".equals(category)) {
			if (next > SettingsStore
					.getGamePointFor(this, category)
					|| currentLevel >= totalLevels) {
				SettingsStore.addUserScore(this, reward);
				SettingsStore.setGamePointFor(this, next,
						category);
			}
		} else if (next > SettingsStore.getUserGamePoint(this)
				|| currentLevel >= totalLevels) {
			SettingsStore.addUserScore(this, reward);
			SettingsStore.setUserGamePoint(this, next);
		}

	}
	/**
	 * The hidden analysis is INVISIBLE, not GONE, so it keeps its layout space.
	 * Showing scrolls to the analysis; hiding scrolls back to the top.
	 */
	void setAnalysisVisible(boolean show) {
		TextView analysisTitle = (TextView) findViewById(R.id.subjectAnalysiTip);
		TextView analysisText = (TextView) findViewById(R.id.subjectAnalysi);

		if (analysisTitle != null) {
			if (show)
				analysisTitle.setVisibility(View.VISIBLE);
			else
				analysisTitle.setVisibility(View.INVISIBLE);
		}

		if (analysisText != null) {
			if (show) {
				analysisText.setVisibility(View.VISIBLE);
				ScrollView sv = (ScrollView) findViewById(R.id.puzzle_home_scrollView);
				if (sv != null)
					sv.scrollTo(0, analysisText.getTop());
			} else {
				analysisText.setVisibility(View.INVISIBLE);
				ScrollView sv = (ScrollView) findViewById(R.id.puzzle_home_scrollView);
				if (sv != null)
					sv.scrollTo(0, 0);
			}
		}

	}

	final void showPassResult(boolean passed, String actualAnswer) {
		// Stops playback and deletes this item's downloaded mp3 before leaving the screen, which
		// works only while category and subjectId still name this item.
		this.clearMusicCache();

		Long reward = 0L;
		if (passed) {
			SoundPlayer.playSound("coin");
			// level comes from the item row; an empty or non-numeric value makes Long.parseLong
			// throw NumberFormatException here.
			reward = AppUtils.calcReward(Long.parseLong(level));
		} else {
			SoundPlayer.playSound("haha");
			reward = AppUtils.calcPenalty(Long.parseLong(level));
		}
		saveProgress(reward);


		setAnalysisVisible(true);
		Intent intent = new Intent();
		intent.setClass(this, PuzzlePassActivity.class);
		double baseN =   85.23;
		// Scales progress by 85.23: level 20 of 100 gives 17.046, shown as "17.05". The "#.00"
		// pattern prints no leading zero, so level 1 of 100 gives ".85".
		double beatPercent = (double) currentLevel / (double) totalLevels * baseN;
		DecimalFormat fmt = new DecimalFormat("#.00");
		String beatStr = fmt.format(beatPercent);
		Bundle b = new Bundle();
		b.putString("beatprec", beatStr);
		b.putString("gamePoint", "" + currentLevel);
		b.putString("subjectid", "" + subjectId);
		b.putString("resulttext", resultText);
		b.putString("imagefullpath", this.imagePath);
		b.putString("description", description);
		b.putString("pass_coin",reward+"");
		b.putString("rightResultText", actualAnswer+"");
		b.putBoolean("isRight",passed);

		intent.putExtras(b);
		// Request code 1 is matched in onActivityResult: result 1 moves to the next item, and
		// result 2 leaves this one shown.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && resultCode == 1) {
			nextItem();
		} else if (requestCode == 1 && resultCode == 2) {
		} else if (requestCode == 10 && resultCode == 10) {
			// Returning from AllPassActivity resets the stored progress to level 1, reloads that
			// level and redraws it.
			updateLevel(1);
			refreshView();
		}
	}

	
	
	/**
	 * Indexes 0 to 2 are one-time hints: the flag is set after the first call, so each appears at
	 * most once per activity instance. Each is auto-dismissed 8 s later through
	 * scheduleTipDismiss. Indexes 3 and 4 show on every call. Each call replaces popupWindow.
	 */
	void showTipPopup(int index) {

		if (index == 0)// get word tip
		{
			if (getWordTipShown == 0) {
				View popupView = LayoutInflater.from(this)
						.inflate(R.layout.home_getwordtip_pop, null);

				popupWindow = new PopupWindow(popupView,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, false);
				// A background drawable together with outside-touchable lets a tap outside the
				// window dismiss it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				Button btn = (Button) findViewById(R.id.home_buy1);
				popupWindow.showAsDropDown(btn);
				scheduleTipDismiss();
			}
			getWordTipShown = 1;
		}

		else if (index == 1)// share tip
		{
			if (shareTipShown == 0) {
				View popupView = LayoutInflater.from(this)
						.inflate(R.layout.home_sharetip_pop, null);
				Button shareBtn = (Button) popupView
						.findViewById(R.id.poptip_share);
				if (shareBtn != null)
					shareBtn.setText("\u4eb2\uff0c\u6c42\u52a9\u53ef\u83b7\u5f97"
							+ AppUtils.subjectShareReward
							+ "\u4e2a\u91d1\u5e01\u54e6");

				popupWindow = new PopupWindow(popupView,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, false);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);
				Button btn = (Button) findViewById(R.id.home_share);
				// An x offset of the button's width places the popup to the right of the share
				// button instead of under its left edge.
				popupWindow.showAsDropDown(btn, btn.getWidth(), 0);
				scheduleTipDismiss();
			}
			shareTipShown = 1;
		}

		else if (index == 2)// remove word
		{

			if (removeWordTipShown == 0) {
				View popupView = LayoutInflater.from(this).inflate(
						R.layout.home_removewordtip_pop, null);

				popupWindow = new PopupWindow(popupView,
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, false);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOutsideTouchable(true);
				popupWindow.setFocusable(true);

				LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout_homeinput);
				// The x offset moves the popup to the right edge of the input row, and the
				// negative y offset of the row's height lifts it so its top lines up with the
				// row's top.
				popupWindow.showAsDropDown(ll, ll.getWidth() - 5,
						0 - ll.getHeight());
				scheduleTipDismiss();
			}
			removeWordTipShown = 1;
		}

		else if (index == 3)// pass popup
		{
			View passView = LayoutInflater.from(this).inflate(R.layout.pass,
					null);
			popupWindow = new PopupWindow(passView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);

			Button btn = (Button) findViewById(R.id.home_share);
			popupWindow.showAsDropDown(btn, btn.getWidth() - 5, 5);

		}

		else if (index == 4)// show image enlarged
		{
			View imageView = LayoutInflater.from(this).inflate(
					R.layout.home_imageshow_pop, null);

			popupWindow = new PopupWindow(imageView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);

			ImageView iv = (ImageView) imageView.findViewById(R.id.imageShowPop);
			if (iv != null) {
				iv.setOnClickListener(new ImageShowPopupClickListener(this));

				String fromNet = getString(R.string.alldata_fromnet);
				if (fromNet == null)
					fromNet = "";
				// Only non-network builds load the bitmap from assets here; with data from the net
				// the popup shows whatever the layout holds.
				if (!"1".equals(fromNet)) {
					Bitmap bm =	AppUtils.loadAssetBitmap(this, imagePath);
					iv.setImageBitmap(bm);
					int nh = bm == null ? 0 : bm.getHeight();
					int nw = bm == null ? 0 : bm.getWidth();
					// Narrow images are scaled up to the screen width with the aspect kept:
					// 240x180 on a 480 wide screen becomes 480x360. A null bitmap gives 0x0 layout
					// params.
					if (bm != null && nw < screenWidth) {
						nh = nh * screenWidth / nw;
						nw = screenWidth;
					}

					LinearLayout.LayoutParams lppara = new LinearLayout.LayoutParams(
							nw, nh, 1.0f);
					iv.setLayoutParams(lppara);
				}

				popupWindow.showAtLocation(
						(View) findViewById(R.id.puzzlehomelayout), Gravity.CENTER, 0,
						0);
			}
		}

	}

	private void setupAd() {
		adView = new AdView(this);
		adView.setListener(new AdLogListener(this));
		RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		rllp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		((LinearLayout) findViewById(R.id.ad_container)).addView(adView, rllp);
	}


	private void readIntentExtras() {
		// The activity has to be launched with extras, since a null Bundle makes the next line
		// throw. Each missing string is replaced by "" so later equality tests and concatenations
		// never see null.
		Bundle extras = this.getIntent().getExtras();
		category = extras.getString("category");
		categoryName = extras.getString("categoryname");
		helpText = extras.getString("helptext");
		allPassText = extras.getString("allpasstext");
		isAll = extras.getString("isall");
		if (category == null)
			category = "";
		if (categoryName == null)
			categoryName = "";
		if (helpText == null)
			helpText = "";
		if (allPassText == null)
			allPassText = "";
		if (isAll == null)
			isAll = "";
		
		extrasMap.put("category", category);
		extrasMap.put("categoryname", categoryName);
		extrasMap.put("helptext", helpText);
		extrasMap.put("allpasstext", allPassText);
		extrasMap.put("isall", isAll);
		
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		screenScale = screenWidth / baseWidth;

		if (!"".equals(category)) {
			currentLevel = SettingsStore.getGamePointFor(this,
					category);
			// In "all" mode a category still at level 1 or below adopts the global progress when
			// that is higher: global 12 and category 1 make the category counter 12.
			if ("1".equals(isAll)&&currentLevel <= 1
					&& SettingsStore.getUserGamePoint(this) > 1) {
				SettingsStore
				.setGamePointFor(
						this,
						SettingsStore.getUserGamePoint(this),
						category);
				currentLevel = SettingsStore
						.getGamePointFor(this, category);
			}
			// totalLevels caps progress in saveProgress and nextItem and scales the beat
			// percentage.
			totalLevels = SubjectDataManager.getInstance(this).getMaxPoint(
					extrasMap);
		} else {
			currentLevel = SettingsStore.getUserGamePoint(this);
			totalLevels = SubjectDataManager.getInstance(this).getMaxAllPoint();
		}

		// Leaves puzzleItems ready for the refreshView call that onCreate makes next.
		loadItems();
	}

	private void loadItems() {
		itemIndex = 0;
		// The previous list is emptied in place before being replaced, and itemIndex is reset, so
		// after every call the first row of currentLevel is selected.
		if (puzzleItems != null)
			puzzleItems.clear();

		if (!"".equals(category)) {
			puzzleItems = SubjectDataManager.getInstance(this)
					.getSubjectsByPointAndCategory(currentLevel, extrasMap);
		} else {
			puzzleItems = SubjectDataManager.getInstance(this)
					.getSubjectsByPoint(currentLevel);
		}

	}
	
	private void refreshView() {
		refreshScore();
		loadCurrentItem();
	}

	final void refreshScore() {
		// Both values are read again on each call, so onResume picks up score changes made on
		// other screens.
		userScoreButton = (Button) findViewById(R.id.userScoreBut);
		userScoreButton.setText(SettingsStore.getUserScore(this) + "");

		TextView gpText = (TextView) findViewById(R.id.userGamePointText);
		gpText.setText("\u7b2c" + currentLevel + "\u5173");
	}

	private void loadCurrentItem() {
		// When itemIndex is outside the list nothing else changes and the previous item stays on
		// screen.
		answerState = 0;
		if (puzzleItems != null && itemIndex >= 0
				&& itemIndex < puzzleItems.size()) {
			if (puzzleItems.get(itemIndex).get("id") != null)
				subjectId = puzzleItems.get(itemIndex).get("id").toString();
			else
				subjectId = "";

			if (puzzleItems.get(itemIndex).get("resulttext") != null)
				resultText = puzzleItems.get(itemIndex).get("resulttext")
						.toString();
			else
				resultText = "";

			if (puzzleItems.get(itemIndex).get("selecttext") != null)
				selectText = puzzleItems.get(itemIndex).get("selecttext")
						.toString();
			else
				selectText = "";

			if (puzzleItems.get(itemIndex).get("description") != null)
				description = puzzleItems.get(itemIndex).get("description")
						.toString();
			else
				description = "";

			if (puzzleItems.get(itemIndex).get("tiptext") != null)
				tipText = puzzleItems.get(itemIndex).get("tiptext").toString();
			else
				tipText = "";

			// hintCount is 1 when the item has no tip text and 0 otherwise.
			if (tipText == null || "".equals(tipText))
				hintCount = 1;
			else
				hintCount = 0;

			if (puzzleItems.get(itemIndex).get("itemtype") != null)
				itemType = puzzleItems.get(itemIndex).get("itemtype").toString();
			else
				itemType = "";

			if (puzzleItems.get(itemIndex).get("level") != null)
				level = puzzleItems.get(itemIndex).get("level").toString();
			else
				level = "";

			String imgPath = "";
			String imgName = "";
			String musName = "";
			
			if (puzzleItems.get(itemIndex).get("imagepath") != null)
				imgPath = puzzleItems.get(itemIndex).get("imagepath").toString();
			if (puzzleItems.get(itemIndex).get("imagename") != null)
				imgName = puzzleItems.get(itemIndex).get("imagename").toString();
			if (puzzleItems.get(itemIndex).get("musicname") != null)
				musName = puzzleItems.get(itemIndex).get("musicname").toString();

			// The image path is the folder plus the image name; musicPath is set only when the row
			// names a music file, otherwise it is cleared.
			imagePath = imgPath + imgName;
			if (!"".equals(musName))
				musicPath = imgPath + musName;
			else
				musicPath = "";

			// Draws labels, text, media, buttons and analysis text in turn; hiding the analysis
			// last also scrolls the page back to the top.
			showTypeAndLevel();
			showSubjectText();
			showImage();
			showAnswerButtons();
			showAnalysis();
			setAnalysisVisible(false);
		}

	}

	final void playMusic() {
		String fromNet = getString(R.string.alldata_fromnet);
		if (fromNet == null)
			fromNet = "";
		// With data from the net the mp3 is cached as category + subjectId + ".mp3" in the cache
		// directory. A cached file plays at once, no network shows an alert, and otherwise a
		// progress dialog appears while downloadMusic starts the fetch with play set to true;
		// onMusicDownloaded closes the dialog and plays the file. The URL is image_url followed by
		// imagePath.
		if ("1".equals(fromNet)) {
			String imageUrl = getString(R.string.image_url);
			if (imageUrl == null)
				imageUrl = "";
			imageUrl += imagePath;
			String path = AppUtils.getCacheDir(this);
			String fileName = category + subjectId + ".mp3";
			String fullPath = path + fileName;
			File file = new File(path, fileName);
			if (file.exists()) {
				SoundPlayer.playFile(this,fullPath);
			} else {
				if (!AppUtils.isNetworkAvailable(this)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("");
					builder.setMessage("\u5f53\u524d\u65e0\u53ef\u7528\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\uff01");
					builder.setPositiveButton("\u786e\u8ba4",
							new NoNetworkOkListener(this));
					builder.create();
					builder.show();
				} else {
					progressDialog = new ProgressDialog(this);
					progressDialog.setTitle("");
					progressDialog.setMessage("\u6b63\u5728\u52a0\u8f7d...");
					progressDialog.show();
					downloadMusic(imageUrl, path, fileName, true);
				}
			}
		} else if (!"".equals(imagePath)) {
			// Offline builds play imagePath straight from the assets.
			SoundPlayer.playAsset(this, imagePath);
		}
	}

	private void clearMusicCache() {
		SoundPlayer.stop();
		String path = AppUtils.getCacheDir(this);
		// Must build the same name as playMusic so that the cached download of this item is the
		// file removed.
		String fileName = category + subjectId + ".mp3";
		File file = new File(path, fileName);
		if (file.exists())
			file.delete();
	}

	final void setupMusicButton() {
		ImageView iv = (ImageView) findViewById(R.id.imageShow);
		iv.setBackgroundResource(R.drawable.btn_center_musicplay_style);
		iv.setOnClickListener(new MusicButtonClickListener(this));
	}

	private void showTypeAndLevel() {
		TextView tv1 = (TextView) findViewById(R.id.subjectTypeName);
		TextView tv2 = (TextView) findViewById(R.id.subjectLevel);
		tv1.setText(itemType);
		tv2.setText("\u96be\u5ea6:" + level);
	}

	private void showSubjectText() {
		TextView tv = (TextView) findViewById(R.id.subjectText);
		tv.setText(selectText);
	}

	/**
	 * The item type is decided by the extension inside imagePath. An extension at position 0 is
	 * not counted. Items with neither audio nor image hide the view.
	 */
	private void showImage() {
		if (imagePath.indexOf(".mp3") > 0) {
			ImageView iv = (ImageView) findViewById(R.id.imageShow);
			iv.setBackgroundResource(R.drawable.btn_center_musicplay_style);
			iv.setOnClickListener(new MusicButtonClickListener(this));
			iv.setVisibility(View.VISIBLE);
			// Audio items start playing as soon as they are shown.
			playMusic();
		} else if (imagePath.indexOf(".jpg") > 0
				|| imagePath.indexOf(".png") > 0) {
			ImageView iv = (ImageView) findViewById(R.id.imageShow);

			String fromNet = getString(R.string.alldata_fromnet);
			if (fromNet == null)
				fromNet = "";
			if ("1".equals(fromNet))// from net
			{
				String imageUrl = getString(R.string.image_url);
				if (imageUrl == null)
					imageUrl = "";
				imageUrl += imagePath;
				Drawable cachedImage = null;
				iv.setImageResource(R.drawable.loading);
				// A non-null return is a drawable that is already cached and is shown at once; a
				// null return leaves the loading image in place, and the alert appears only when
				// there is no network.
				cachedImage = ImageLoader.loadDrawable(imageUrl, iv,
						new HomeImageLoaderCallback(this));
				if (cachedImage != null) {
					iv.setImageDrawable(cachedImage);
				} else {
					if (!AppUtils.isNetworkAvailable(this)) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								this);
						builder.setTitle(""); // \u59cb\u7ec8\u4e0d\u663e\u793a\u6807\u9898\u680f
						builder.setMessage("\u5f53\u524d\u65e0\u53ef\u7528\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\uff01");
						builder.setPositiveButton("\u786e\u8ba4",
								new NetworkErrorDialogListener(this));
						builder.create();
						builder.show();
					}
				}
			} else
			{
				Bitmap bmp = AppUtils.loadAssetBitmap(this, imagePath);
				int nh = bmp == null ? 0 : bmp.getHeight();
				int nw = bmp == null ? 0 : bmp.getWidth();
				// Narrow images are widened to screenWidth - 20 with the aspect kept, multiplying
				// before dividing to keep integer precision: 300x200 on a 480 screen becomes
				// 460x306.
				if (bmp != null && nw < screenWidth - 20) {
					nh *= screenWidth - 20;
					nh /= nw;
					nw = screenWidth - 20;
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(nw,
							nh, 1.0f);
					iv.setLayoutParams(lp);
				}
				if (null != bmp) {
					iv.setImageBitmap(bmp);
				} else {
					String imageUrl = getString(R.string.image_url);
					if (imageUrl == null)
						imageUrl = "";
					imageUrl += imagePath;
					Drawable cachedImage = null;
					cachedImage = ImageLoader.loadDrawable(imageUrl, iv,
							new HomeImageCallback(this));
					if (null != cachedImage) {
						iv.setImageDrawable(cachedImage);
					}
				}
			}

			iv.setOnClickListener(new ImageClickListener(this));
			iv.setVisibility(View.VISIBLE);

		} else {
			ImageView iv = (ImageView) findViewById(R.id.imageShow);
			if (iv != null)
				iv.setVisibility(View.GONE);
		}
	}

	private void showAnswerButtons() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.linearLayout_puzzleHomeAnswers);

		// Buttons from the previous item are removed before the new ones are added, so the ids
		// answerIdBase + i are not duplicated.
		ll.removeAllViewsInLayout();
		// options are separated by ';', the correct one ends with ",1"
		String[] results = resultText.split(";");
		correctAnswer = "";
		for (int i = 0, resultsLen = results.length; i < resultsLen; i++) {
			Button btn = new Button(this);

			String option = results[i];
			if (option.endsWith(",1"))
			{
				option = option.replaceAll(",1$", "");
				correctAnswer = option;
			} else {
				option = option.replaceAll(",0$", "");
			}
			android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			lp.setMargins(3, 3, 3, 3);
			btn.setLayoutParams(lp);
			btn.setTextSize(18);
			btn.setBackgroundResource(R.drawable.btn_item_cell2_style);
			btn.setGravity(Gravity.CENTER);
			btn.setTextColor(Color.BLACK);
			btn.setText(option);
			btn.setId(answerIdBase + i);
			btn.setOnClickListener(new PuzzleHomeButtonClickListener(this));

			ll.addView(btn);
		}
	}

	private void showAnalysis() {
		TextView tv = (TextView) findViewById(R.id.subjectAnalysi);
		if (tv != null)
			tv.setText(description);
	}

	private void setupListeners() {
		setupBackButton();
		setupReserved();
		setupShareButton();
		setupSpare();
		setupNextButton();
		setupPreviousButton();
		setupAnalyzeButton();
	}

	private void setupNextButton() {
		Button btn = (Button) findViewById(R.id.puzzlehome_next);
		btn.setOnClickListener(new NextButtonClickListener(this));
	}

	private void setupPreviousButton() {
		Button btn = (Button) findViewById(R.id.puzzlehome_previous);
		btn.setOnClickListener(new PreviousButtonClickListener(this));
	}

	private void setupBackButton() {
		Button btn = (Button) findViewById(R.id.backBtn);
		btn.setOnClickListener(new HomeExitClickListener(this));
	}

	private void setupReserved() {
	}

	private void setupShareButton() {
		Button btn = (Button) findViewById(R.id.home_share);
		btn.setOnClickListener(new ShareButtonClickListener(this));
	}

	private void setupSpare() {
	}

	private void setupAnalyzeButton() {
		Button btn = (Button) findViewById(R.id.puzzlehome_analyze);
		btn.setOnClickListener(new AnalyzeButtonClickListener(this));
	}

	protected void postMessage(String msg) {
		// mainHandler was created on the main thread along with the activity, so callers on
		// background threads can use this to show a toast.
		mainHandler.post(new ToastRunnable(this,msg));
	}

	protected void downloadMusic(String fileUrl, String path, String fileName, boolean play) {
		Thread downloader = new MusicDownloadThread(this,fileUrl, path, fileName, play);
		downloader.start();
	}

	
	
	public void scheduleTipDismiss() {
		// Cancelling the earlier task means only the latest popup's task fires, 8 s after it was
		// scheduled. tipTimer is cancelled in onDestroy, after which schedule throws
		// IllegalStateException.
		if (popupTimerTask != null)
			popupTimerTask.cancel();
		popupTimerTask = new PopupTimerTask(this);
		
		tipTimer.schedule(popupTimerTask,
				8000);
	}

	

	protected void onMusicDownloaded(String fullPath) {
		// Closes the progress dialog opened by playMusic and plays the file only if it now exists,
		// so a failed download leaves silence.
		if (progressDialog != null)
			progressDialog.dismiss();
		File file = new File(fullPath);
		if (file.exists()) {
			SoundPlayer.playFile(this,fullPath);
		}
	}

	protected void nextItem() {
		// itemIndex advances first. On the last level the all-pass screen opens and the level does
		// not change; otherwise the level goes up and, once the index passes the end of the list,
		// the next level's rows are loaded from index 0. With one row per level, index 1 is past a
		// one-row list, so each step reloads.
		itemIndex++;
		// last level reached: show the all-pass screen
		if (currentLevel >= totalLevels) {
			refreshScore();
			openAllPass();
		} else {
			currentLevel++;
			if (itemIndex >= puzzleItems.size()) {
				loadItems();
			}
			refreshView();
		}
	}

	protected void previousItem() {
		// Three cases: level 1 shows a toast and stays; at index 0 the previous level is loaded
		// from its first row; otherwise index and level both step back and the current list is
		// kept.
		if (currentLevel <= 1) {
			Toast.makeText(this, "\u4eb2\uff0c\u5df2\u7ecf\u662f\u7b2c\u4e00\u9053\u9898\u4e86", Toast.LENGTH_SHORT).show();
		} else if (itemIndex == 0 && currentLevel > 1) {
			itemIndex = 0;
			currentLevel--;
			loadItems();
			refreshView();
		} else {
			itemIndex--;
			currentLevel--;
			if (itemIndex >= puzzleItems.size()) {
				loadItems();
			}
			refreshView();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzle_home);
		// Extras must be read before refreshView, because category, currentLevel and puzzleItems
		// are set there; the ad comes last, after the layout that holds its container.
		readIntentExtras();
		refreshView();
		setupListeners();
		setupAd();

	}

	/**
	 * Reset to 0 by loadCurrentItem for every item shown.
	 */
	int answerState = 0;

	@Override
	protected void onDestroy() {
		// Stops sound, both timers, any open popup and the ad view created in onCreate before the
		// activity goes away.
		SoundPlayer.stop();
		timer.cancel();
		tipTimer.cancel();
		dismissPopup();
		adView.destroy();

		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Refreshes the score and level label on returning from another screen.
		super.onResume();
		refreshScore();
	}

}
