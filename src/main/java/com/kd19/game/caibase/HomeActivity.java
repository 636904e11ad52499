/*
 * Runs one guessing round at a time. The subject rows for the current level are loaded from
 * SubjectDataManager, and the row at currentIndex is unpacked into fields such as answer,
 * selectText, tipText and the media paths. The screen is then rebuilt with one input slot per
 * answer character and up to 24 letter buttons. Slots carry ids inputIdBase+i and letter buttons
 * selectIdBase+i, and each method that inspects the board looks the buttons up by these ids
 * instead of keeping references. checkAnswer either opens PassActivity, whose result advances
 * level and currentIndex in onActivityResult, or starts the blink-and-reset cycle. Hints and
 * letter removal charge coins through SettingsStore. Media comes from assets, or from image_url
 * when the alldata_fromnet string is "1", with mp3 files cached under AppUtils.getCacheDir.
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
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.kd19.game.database.SubjectDataManager;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.ImageLoader;
import com.kd19.game.support.SettingsStore;
import com.kd19.game.support.WordPicker;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * 游戏主界面：展示当前题目并检查用户输入的答案。
 */
public class HomeActivity extends BaseActivity {

	/**
	 * Reset to 0 by reloadPageList and advanced by onActivityResult after each pass.
	 */
	int currentIndex = 0;          // 当前关卡在pageList中的索引
	int screenWidth = 480;
	int screenHeight = 800;
	int designWidth = 320;         // 设计时的屏幕宽度
	/**
	 * Set once in readIntentExtras from screenWidth and designWidth.
	 */
	float screenScale = 1.0f;
	/**
	 * Each map is one subject row keyed by strings such as "id", "resulttext", "selecttext",
	 * "tiptext", "imagepath", "imagename" and "musicname".
	 */
	List<Map<String, Object>> pageList = null;   // subjects
	Button scoreButton;                          // user score button
	/**
	 * The correct answer. Its length sets the number of input slots, and slot i must hold
	 * answer.charAt(i).
	 */
	String answer = "";            
	/**
	 * Passed with answer to WordPicker.pickWords to produce the letter buttons.
	 */
	String selectText = "";        
	String description = "";       
	String itemType = "";          
	String imagePath = "";         // image path + image name of the current item
	String musicPath = "";         // image path + music name of the current item
	String tipText = "";           
	String itemId = "";            
	/**
	 * Slot ids run from 100 and letter ids from 200, so the two ranges stay apart while the answer
	 * has at most 100 characters.
	 */
	int inputIdBase = 100;
	int selectIdBase = 200;
	AdView adView;
	/**
	 * Kept so that a new wrong answer cancels the still-pending reset before scheduling its own.
	 */
	WrongAnswerTimerTask wrongAnswerTask = null;
	CoinRewardTask coinRewardTask = null;
	/**
	 * Only the most recently created popup is referenced, so dismissTip can close only that one.
	 */
	PopupWindow tipPopup;
	/**
	 * Step on the price ladder: 0 means the tip is next, 1 the first placed letter, 2 and above
	 * each later letter.
	 */
	int hintCount = 0;             
	/**
	 * These three flags become 1 on the first request for their popup and are not cleared anywhere
	 * in this class, so each popup shows at most once per screen.
	 */
	int getWordTipShown = 0;       
	int shareTipShown = 0;         
	int removeTipShown = 0;        
	/**
	 * Counts wrong answers up to 3. The first shows the remove-letter tip and the second shows the
	 * share tip.
	 */
	int wrongCount = 0;            
	TipTimerTask tipTask;
	int level = 1;                 
	int levelCount = 100;          
	/**
	 * 1 means maxScore coins are owed. grantPendingCoins pays them and clears the flag, and
	 * onDestroy keeps scheduleTimer alive while it is 1.
	 */
	int pendingCoinReward = 0;     
	String category = "";
	String categoryName = "";
	String helpText = "";
	String allPassText = "";
	String isAll = "";
	/**
	 * Copies of the intent extras, passed as the filter to the SubjectDataManager queries.
	 */
	Map<String, Object> extraParams = new HashMap<String, Object>();
	/**
	 * Created with the activity on the main thread, so runnables posted to it run on the UI
	 * thread.
	 */
	private Handler mainHandler = new Handler();
	Timer tipTimer = new Timer(true);
	Handler tipHandler = new TipHandler(this);
	Handler resultHandler = new ResultHandler(this);
	/**
	 * Daemon timer that runs both the tip-dismiss task and the wrong-answer task on one background
	 * thread.
	 */
	Timer scheduleTimer = new Timer(true);
	Handler coinHandler = new CoinHandler(this);
	Handler toastHandler = new ToastHandler(this);
	/**
	 * Shown before a blocking mp3 download and dismissed in playFile.
	 */
	public ProgressDialog loadingDialog;

	// ==================== Ads ====================

	private void initAd() {
		// onDestroy calls adView.destroy() unconditionally, so this must have run before the
		// activity can be destroyed.
		this.adView = new AdView(this);
		this.adView.setListener(new AdLogListener(this));
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		((LinearLayout) findViewById(R.id.ad_container)).addView(this.adView, lp);
	}

	// ==================== Tips / Post-answer action ====================

	/** Show one of the tip popups, selected by type. */
	private void showTipPopup(int type) {
		// Types 0, 1 and 2 are one-time hints guarded by their flags and close themselves after 8
		// seconds. Types 3 and 4 show on every call.
		if (type == 0) {
			if (this.getWordTipShown == 0) {
				View tipView = LayoutInflater.from(this).inflate(R.layout.home_getwordtip_pop, null);
				this.tipPopup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, false);
				this.tipPopup.setBackgroundDrawable(new BitmapDrawable());
				this.tipPopup.setOutsideTouchable(true);
				this.tipPopup.setFocusable(true);
				Button buyBtn = (Button) findViewById(R.id.home_buy1);
				this.tipPopup.showAsDropDown(buyBtn);
				scheduleTipDismiss();
			}
			// The flag is set even when the popup was already suppressed, so the next call for
			// this type stays silent.
			this.getWordTipShown = 1;
		} else if (type == 1) {
			if (this.shareTipShown == 0) {
				View shareView = LayoutInflater.from(this).inflate(R.layout.home_sharetip_pop, null);
				Button shareBtn = (Button) shareView.findViewById(R.id.poptip_share);
				if (shareBtn != null) {
					shareBtn.setText("亲，求助可获得" + AppUtils.subjectShareReward + "个金币哦");
				}
				this.tipPopup = new PopupWindow(shareView, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, false);
				this.tipPopup.setBackgroundDrawable(new BitmapDrawable());
				this.tipPopup.setOutsideTouchable(true);
				this.tipPopup.setFocusable(true);
				Button layout = (Button) findViewById(R.id.home_share);
				// The x offset of the button's width places the popup beside the share button
				// rather than under it.
				this.tipPopup.showAsDropDown(layout, layout.getWidth(), 0);
				scheduleTipDismiss();
			}
			this.shareTipShown = 1;
		} else if (type == 2) {
			if (this.removeTipShown == 0) {
				View removeView = LayoutInflater.from(this).inflate(R.layout.home_removewordtip_pop, null);
				this.tipPopup = new PopupWindow(removeView, ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, false);
				this.tipPopup.setBackgroundDrawable(new BitmapDrawable());
				this.tipPopup.setOutsideTouchable(true);
				this.tipPopup.setFocusable(true);
				LinearLayout layoutHome = (LinearLayout) findViewById(R.id.linearLayout_homeinput);
				// A y offset of minus the row height lifts the popup level with the input row,
				// near its right end.
				this.tipPopup.showAsDropDown(layoutHome, layoutHome.getWidth() - 5, 0 - layoutHome.getHeight());
				scheduleTipDismiss();
			}
			this.removeTipShown = 1;
		} else if (type == 3) {
			// Unlike the others, this popup gets no background, outside-touch or focus settings
			// and no dismiss timer; dismissTip closes it.
			View view = LayoutInflater.from(this).inflate(R.layout.pass, null);
			this.tipPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			Button shareBtn = (Button) findViewById(R.id.home_share);
			this.tipPopup.showAsDropDown(shareBtn, shareBtn.getWidth() - 5, 5);
		} else if (type == 4) {
			View imageView = LayoutInflater.from(this).inflate(R.layout.home_imageshow_pop, null);
			this.tipPopup = new PopupWindow(imageView, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, false);
			this.tipPopup.setBackgroundDrawable(new BitmapDrawable());
			this.tipPopup.setOutsideTouchable(true);
			this.tipPopup.setFocusable(true);
			ImageView imagePop = (ImageView) imageView.findViewById(R.id.imageShowPop);
			if (imagePop != null) {
				imagePop.setOnClickListener(new ImagePopupClickListener(this));
				// Only local mode fills the enlarged picture here; in network mode the popup opens
				// with whatever the layout holds.
				String fromNet = getString(R.string.alldata_fromnet);
				if (fromNet == null) {
					fromNet = "";
				}
				if (!"1".equals(fromNet)) {
					imagePop.setImageBitmap(AppUtils.loadAssetBitmap(this, this.imagePath));
				}
				// The popup is shown only when the layout contains imageShowPop.
				this.tipPopup.showAtLocation((View) findViewById(R.id.homelayout), Gravity.CENTER, 0, 0);
			}
		}
	}

	/** Schedule the tip timer task to run after 8 seconds. */
	public void scheduleTipDismiss() {
		// Cancelling the previous task means only the newest popup's 8-second countdown runs.
		if (this.tipTask != null) {
			this.tipTask.cancel();
		}
		this.tipTask = new TipTimerTask(this);
		this.scheduleTimer.schedule(this.tipTask, 8000);
	}

	// ==================== Animate ====================

	private void startWrongAnimation() {
		// Alpha goes from 1 to 0 over 300 ms. It repeats without end in reverse mode, so
		// the letters blink until stopWrongAnimation clears them. One animation object is shared
		// by all slots.
		Animation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
		alphaAnim.setDuration(300);
		alphaAnim.setInterpolator(new LinearInterpolator());
		alphaAnim.setRepeatCount(Animation.INFINITE);
		alphaAnim.setRepeatMode(Animation.REVERSE);
		// One slot exists per answer character, and slots missing from the layout are skipped.
		for (int i = 0; i < this.answer.length(); i++) {
			Button inputBtn = (Button) findViewById(this.inputIdBase + i);
			if (inputBtn != null) {
				// The red colour outlives the animation; returnWrongLetters sets slots back to
				// white.
				inputBtn.setTextColor(Color.RED);
				inputBtn.startAnimation(alphaAnim);
			}
		}
	}

	/**
	 * Clears only the blinking; text colour and slot contents are left for returnWrongLetters.
	 */
	final void stopWrongAnimation() {
		for (int i = 0; i < this.answer.length(); i++) {
			Button cloneButton = (Button) findViewById(this.inputIdBase + i);
			if (cloneButton != null) {
				cloneButton.clearAnimation();
			}
		}
	}

	// ==================== Gold ====================

	final void grantPendingCoins() {
		// The flag gates a single grant and is reset afterwards, so repeated calls pay maxScore
		// only once.
		if (this.pendingCoinReward == 1) {
			SettingsStore.addUserScore(this, AppUtils.maxScore);
			refreshScore();
			Toast.makeText(this, "你已获得" + AppUtils.maxScore + "个金币", Toast.LENGTH_SHORT).show();
			this.pendingCoinReward = 0;
		}
	}

	// ==================== Level / navigation ====================

	private void setLevel(int lvl) {
		// The page list is reloaded for the new level and currentIndex goes back to 0; the caller
		// still has to call refreshView to redraw.
		this.level = lvl;
		reloadPageList();
	}

	// ==================== Loading / UI ====================

	private void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		this.category = bundle.getString("category");
		this.categoryName = bundle.getString("categoryname");
		this.helpText = bundle.getString("helptext");
		this.allPassText = bundle.getString("allpasstext");
		this.isAll = bundle.getString("isall");
		// Each missing extra becomes "", so the later "".equals tests and extraParams only ever
		// see non-null strings.
		if (this.category == null) {
			this.category = "";
		}
		if (this.categoryName == null) {
			this.categoryName = "";
		}
		if (this.helpText == null) {
			this.helpText = "";
		}
		if (this.allPassText == null) {
			this.allPassText = "";
		}
		if (this.isAll == null) {
			this.isAll = "";
		}
		this.extraParams.put("category", this.category);
		this.extraParams.put("categoryname", this.categoryName);
		this.extraParams.put("helptext", this.helpText);
		this.extraParams.put("allpasstext", this.allPassText);
		this.extraParams.put("isall", this.isAll);
		this.screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		this.screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		this.screenScale = this.screenWidth / this.designWidth;
		// An empty category means the all-subjects mode with global progress; otherwise progress
		// is stored per category.
		if (!"".equals(this.category)) {
			this.level = SettingsStore.getGamePointFor(this, this.category);
			// When isall is "1" and the category is still at level 1 or below, category progress
			// is seeded from global progress. For example, global 12 and category 1 set the
			// category to 12 and start at level 12.
			if ("1".equals(this.isAll) && this.level <= 1 && SettingsStore.getUserGamePoint(this) > 1) {
				SettingsStore.setGamePointFor(this, SettingsStore.getUserGamePoint(this), this.category);
				this.level = SettingsStore.getGamePointFor(this, this.category);
			}
			this.levelCount = SubjectDataManager.getInstance(this).getMaxPoint(this.extraParams);
		} else {
			this.level = SettingsStore.getUserGamePoint(this);
			this.levelCount = SubjectDataManager.getInstance(this).getMaxAllPoint();
		}
		// Must follow the level and levelCount setup, since the query is made by level.
		reloadPageList();
	}

	private void reloadPageList() {
		// The old list is emptied in place before the variable points at the newly queried list.
		this.currentIndex = 0;
		if (this.pageList != null) {
			this.pageList.clear();
		}
		// Each call returns only the subjects for this.level, so a page holds one level's rows.
		if (!"".equals(this.category)) {
			this.pageList = SubjectDataManager.getInstance(this).getSubjectsByPointAndCategory(this.level, this.extraParams);
		} else {
			this.pageList = SubjectDataManager.getInstance(this).getSubjectsByPoint(this.level);
		}
	}

	private void refreshView() {
		refreshScore();
		loadCurrentItem();
	}

	private void refreshScore() {
		// The button is looked up again on each call instead of once at start-up.
		this.scoreButton = (Button) findViewById(R.id.userScoreBut);
		this.scoreButton.setText("" + SettingsStore.getUserScore(this));
		((TextView) findViewById(R.id.userGamePointText)).setText("第" + this.level + "关");
	}

	/**
	 * The label shows the price of the next help step. For example, hintCount 0 shows maxReward, 1
	 * shows appwallReward and 2 or more shows adReward.
	 */
	private void refreshPrice() {
		Long cost = Long.valueOf(0);
		if (this.hintCount == 0) {
			cost = AppUtils.maxReward;
		} else if (this.hintCount == 1) {
			cost = AppUtils.appwallReward;
		} else {
			cost = AppUtils.adReward;
		}
		((Button) findViewById(R.id.home_buy1)).setText("" + cost);
	}

	/** Core UI refresh: load the current subject from pageList into the UI. */
	private void loadCurrentItem() {
		// Out-of-range indexes or a null list leave the screen and all item fields as they were.
		if (this.pageList != null && this.currentIndex >= 0 && this.currentIndex < this.pageList.size()) {
			if (this.pageList.get(this.currentIndex).get("id") != null) {
				this.itemId = this.pageList.get(this.currentIndex).get("id").toString();
			} else {
				this.itemId = "";
			}
			if (this.pageList.get(this.currentIndex).get("resulttext") != null) {
				this.answer = this.pageList.get(this.currentIndex).get("resulttext").toString();
			} else {
				this.answer = "";
			}
			if (this.pageList.get(this.currentIndex).get("selecttext") != null) {
				this.selectText = this.pageList.get(this.currentIndex).get("selecttext").toString();
			} else {
				this.selectText = "";
			}
			if (this.pageList.get(this.currentIndex).get("description") != null) {
				this.description = this.pageList.get(this.currentIndex).get("description").toString();
			} else {
				this.description = "";
			}
			if (this.pageList.get(this.currentIndex).get("tiptext") != null) {
				this.tipText = this.pageList.get(this.currentIndex).get("tiptext").toString();
			} else {
				this.tipText = "";
			}
			// With no tip text the price ladder starts at 1, which skips the tip step.
			// refreshPrice then shows appwallReward straight away.
			if (this.tipText == null || "".equals(this.tipText)) {
				this.hintCount = 1;
			} else {
				this.hintCount = 0;
			}
			if (this.pageList.get(this.currentIndex).get("itemtype") != null) {
				this.itemType = this.pageList.get(this.currentIndex).get("itemtype").toString();
			} else {
				this.itemType = "";
			}
			String imagePathTemp = "";
			String imageNameTemp = "";
			String musicNameTemp = "";
			if (this.pageList.get(this.currentIndex).get("imagepath") != null) {
				imagePathTemp = this.pageList.get(this.currentIndex).get("imagepath").toString();
			}
			if (this.pageList.get(this.currentIndex).get("imagename") != null) {
				imageNameTemp = this.pageList.get(this.currentIndex).get("imagename").toString();
			}
			if (this.pageList.get(this.currentIndex).get("musicname") != null) {
				musicNameTemp = this.pageList.get(this.currentIndex).get("musicname").toString();
			}
			// The folder and file name are joined directly, for example "pics/" and "cat.jpg" give
			// "pics/cat.jpg".
			this.imagePath = imagePathTemp + imageNameTemp;
			// musicPath stays empty unless the row names a music file, which keeps the play button
			// hidden.
			if (!"".equals(musicNameTemp)) {
				this.musicPath = imagePathTemp + musicNameTemp;
			} else {
				this.musicPath = "";
			}
			// Order matters: the price needs hintCount set above, and the view builders read
			// answer, selectText and the paths. playMusic and the mp3 branch of showImage never
			// both play, because playMusic requires imagePath to contain no ".mp3".
			refreshPrice();
			updatePlayButton();
			showImage();
			buildInputRow();
			buildSelectRows();
			playMusic();
			preloadNext();
		}
	}

	/** Show the play button instead of the home_buy2 button when the item has music. */
	private void updatePlayButton() {
		Button playButton = (Button) findViewById(R.id.home_game_play);
		Button removeWordButton = (Button) findViewById(R.id.home_buy2);
		// True only when musicPath has ".mp3" after its first character and the picture itself is
		// not an mp3.
		if (!"".equals(this.musicPath) && this.musicPath.indexOf(".mp3") > 0
				&& this.imagePath.indexOf(".mp3") < 0) {
			if (removeWordButton != null) {
				// The two buttons share one slot.
				removeWordButton.setVisibility(View.GONE);
			}
			if (playButton != null) {
				playButton.setVisibility(View.VISIBLE);
			}
			playButton.setOnClickListener(new HomePlayClickListener(this));
		} else {
			if (removeWordButton != null) {
				removeWordButton.setVisibility(View.VISIBLE);
			}
			if (playButton != null) {
				playButton.setVisibility(View.GONE);
			}
		}
	}

	/** Play the music file (mp3). Downloads if not cached locally. */
	final void playMusic() {
		// Same test as updatePlayButton, so music plays exactly when the play button is visible.
		if (!"".equals(this.musicPath) && this.musicPath.indexOf(".mp3") > 0
				&& this.imagePath.indexOf(".mp3") < 0) {
			String fromNet = getString(R.string.alldata_fromnet);
			if (fromNet == null) {
				fromNet = "";
			}
			if ("1".equals(fromNet)) {
				String imageUrl = getString(R.string.image_url);
				if (imageUrl == null) {
					imageUrl = "";
				}
				String fullUrl = imageUrl + this.musicPath;
				String folderPath = AppUtils.getCacheDir(this);
				// Cache names join category and item id, so category "a" with id "17" gives
				// "a17.mp3". playImageMusic and deleteCachedMusic build the same name.
				String fileName = this.category + this.itemId + ".mp3";
				String localPath = folderPath + fileName;
				// localPath is plain concatenation while cachedFile uses the two-argument File
				// constructor. They name the same file only when getCacheDir ends with a
				// separator.
				File cachedFile = new File(folderPath, fileName);
				if (cachedFile.exists()) {
					SoundPlayer.playFile(this, localPath);
				} else {
					if (AppUtils.isNetworkAvailable(this)) {
						this.loadingDialog = new ProgressDialog(this);
						this.loadingDialog.setTitle("");
						this.loadingDialog.setMessage("正在加载...");
						this.loadingDialog.show();
						// With shouldPlay true, the download is meant to be played once fetched.
						// playFile dismisses the dialog shown above.
						downloadFile(fullUrl, folderPath, fileName, true);
					} else {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("");
						builder.setMessage("当前无可用连接，请检查您的网络！");
						builder.setPositiveButton("确认", new NoNetworkOkListener(this));
						builder.create();
						builder.show();
						return;
					}
				}
			} else {
				// Local mode plays the bundled asset directly, with no cache.
				SoundPlayer.playAsset(this, this.musicPath);
			}
		}
	}

	/** Play the current item's mp3 when the subject itself is an audio file. */
	final void playImageMusic() {
		// Same flow as playMusic, but the download URL is built from imagePath because here the
		// subject itself is the audio.
		String fromNet = getString(R.string.alldata_fromnet);
		if (fromNet == null) {
			fromNet = "";
		}
		if ("1".equals(fromNet)) {
			String imageUrl = getString(R.string.image_url);
			if (imageUrl == null) {
				imageUrl = "";
			}
			String fullUrl = imageUrl + this.imagePath;
			String folderPath = AppUtils.getCacheDir(this);
			String fileName = this.category + this.itemId + ".mp3";
			String localPath = folderPath + fileName;
			File cachedFile = new File(folderPath, fileName);
			if (cachedFile.exists()) {
				SoundPlayer.playFile(this, localPath);
			} else if (AppUtils.isNetworkAvailable(this)) {
				this.loadingDialog = new ProgressDialog(this);
				this.loadingDialog.setTitle("");
				this.loadingDialog.setMessage("正在加载...");
				this.loadingDialog.show();
				downloadFile(fullUrl, folderPath, fileName, true);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("");
				builder.setMessage("当前无可用连接，请检查您的网络！");
				builder.setPositiveButton("确认", new NoNetworkOkListener(this));
				builder.create();
				builder.show();
			}
		} else if (!"".equals(this.imagePath)) {
			SoundPlayer.playAsset(this, this.imagePath);
		}
	}

	/** Preload the next item's image / mp3 so navigation is fast. */
	private void preloadNext() {
		// Preloading happens only in network mode and only for the next row of the current page
		// list.
		String fromNet = getString(R.string.alldata_fromnet);
		if (fromNet == null) {
			fromNet = "";
		}
		if ("1".equals(fromNet)) {
			String imageUrl = getString(R.string.image_url);
			if (imageUrl == null) {
				imageUrl = "";
			}
			int nextIndex = this.currentIndex + 1;
			if (this.pageList != null && nextIndex >= 0 && nextIndex < this.pageList.size()) {
				String nextId = "";
				String nextCategory = "";
				String nextImagePath = "";
				String nextImageName = "";
				if (this.pageList.get(nextIndex).get("id") != null) {
					nextId = this.pageList.get(nextIndex).get("id").toString();
				}
				if (this.pageList.get(nextIndex).get("category") != null) {
					nextCategory = this.pageList.get(nextIndex).get("category").toString();
				}
				if (this.pageList.get(nextIndex).get("imagepath") != null) {
					nextImagePath = this.pageList.get(nextIndex).get("imagepath").toString();
				}
				if (this.pageList.get(nextIndex).get("imagename") != null) {
					nextImageName = this.pageList.get(nextIndex).get("imagename").toString();
				}
				// Unlike playback, the cache name here uses the next row's own "category" value
				// rather than this.category.
				String nextPath = nextImagePath + nextImageName;
				String fullUrl = imageUrl + nextPath;
				// Extensions count only after position 0, and only the exact spellings tested
				// below match, so ".Jpg" is not preloaded.
				if (nextPath.indexOf(".mp3") > 0) {
					String folderPath = AppUtils.getCacheDir(this);
					String fileName = nextCategory + nextId + ".mp3";
					File cachedFile = new File(folderPath, fileName);
					if (!cachedFile.exists()) {
						// shouldPlay false downloads the file into the cache without playing it.
						downloadFile(fullUrl, folderPath, fileName, false);
					}
				} else if (nextPath.indexOf(".jpg") > 0 || nextPath.indexOf(".JPG") > 0
						|| nextPath.indexOf(".png") > 0 || nextPath.indexOf(".PNG") > 0) {
					// No ImageView is passed, so nothing on screen changes from this call.
					ImageLoader.loadDrawable(fullUrl, null, new PreloadImageCallback(this));
				}
			}
		}
	}

	/** Download a file on a background thread; shouldPlay is handed to the thread. */
	protected void downloadFile(String fileUrl, String folderPath, String fileName,
			boolean shouldPlay) {
		// Returns at once; the transfer runs on the new thread.
		new DownloadThread(this, fileUrl, folderPath, fileName, shouldPlay).start();
	}

	/** Dismiss the loading dialog and play the file if it exists. */
	protected void playFile(String filePath) {
		// The dialog is dismissed even when the file turns out to be missing, and playback happens
		// only if it exists.
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		File file = new File(filePath);
		if (file.exists()) {
			SoundPlayer.playFile(this, filePath);
		}
	}

	protected void showMessage(String message) {
		// Lets code running off the main thread show a toast, since mainHandler belongs to the UI
		// thread.
		this.mainHandler.post(new ToastRunnable(this, message));
	}

	/** Delete the cached music for the current itemId. */
	private void deleteCachedMusic() {
		// Playback is stopped before the item's cached mp3 is removed. Once an item is passed, its
		// audio is fetched again on the next visit.
		SoundPlayer.stop();
		String folderPath = AppUtils.getCacheDir(this);
		String fileName = this.category + this.itemId + ".mp3";
		File file = new File(folderPath, fileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/** Bind the music-play overlay shown over the picture of an mp3 item. */
	final void setupMusicButton() {
		// Same binding as the mp3 branch of showImage.
		ImageView imageView = (ImageView) findViewById(R.id.imageShow);
		imageView.setBackgroundResource(R.drawable.btn_center_musicplay_style);
		imageView.setOnClickListener(new ImageMusicClickListener(this));
	}

	// ==================== Picture display ====================

	/** Show the picture for the current item. Handles mp3 subjects as well. */
	private void showImage() {
		((TextView) findViewById(R.id.subjectTypeName)).setText(this.itemType);
		// For an mp3 subject the picture slot becomes a play button and the audio starts
		// immediately.
		if (this.imagePath.indexOf(".mp3") > 0) {
			ImageView musicImage = (ImageView) findViewById(R.id.imageShow);
			musicImage.setBackgroundResource(R.drawable.btn_center_musicplay_style);
			musicImage.setOnClickListener(new ImageMusicClickListener(this));
			playImageMusic();
		} else {
			ImageView imageView = (ImageView) findViewById(R.id.imageShow);
			String fromNet = getString(R.string.alldata_fromnet);
			if (fromNet == null) {
				fromNet = "";
			}
			if ("1".equals(fromNet)) {
				String imageUrl = getString(R.string.image_url);
				if (imageUrl == null) {
					imageUrl = "";
				}
				String fullUrl = imageUrl + this.imagePath;
				// The loading placeholder is set first. A non-null drawable from loadDrawable
				// replaces it at once; otherwise it remains until the loader's callback acts.
				imageView.setImageResource(R.drawable.loading);
				Drawable drawable = ImageLoader.loadDrawable(fullUrl, imageView, new HomeImageLoaderCallback(this));
				if (drawable != null) {
					imageView.setImageDrawable(drawable);
				} else if (!AppUtils.isNetworkAvailable(this)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("");
					builder.setMessage("当前无可用连接，请检查您的网络！");
					builder.setPositiveButton("确认", new NetworkErrorDialogListener(this));
					builder.create();
					builder.show();
				}
			} else {
				// Local mode tries the bundled file first and falls back to fetching from
				// image_url only when loadAssetBitmap returns null.
				Bitmap bitmap = AppUtils.loadAssetBitmap(this, this.imagePath);
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				} else {
					String imageUrl = getString(R.string.image_url);
					if (imageUrl == null) {
						imageUrl = "";
					}
					Drawable drawable = ImageLoader.loadDrawable(imageUrl + this.imagePath, imageView, new HomeImageCallback(this));
					if (drawable != null) {
						imageView.setImageDrawable(drawable);
					}
				}
			}
			// Tapping a picture goes through HomeTabClickListener.
			imageView.setOnClickListener(new HomeTabClickListener(this));
		}
	}

	// ==================== Input row ====================

	/** Build the input row of buttons for the answer. */
	private void buildInputRow() {
		LinearLayout inputLayout = (LinearLayout) findViewById(R.id.linearLayout_homeinput);
		// Clears the previous item's slots before the new ones are added.
		inputLayout.removeAllViewsInLayout();
		int answerLength = this.answer.length();
		// Each slot has weight 1, so slots share the row width equally. An empty answer creates no
		// slots, and checkAnswer then passes at once, because 0 filled equals length 0 and ""
		// equals "".
		for (int i = 0; i < answerLength; i++) {
			Button button = new Button(this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			lp.setMargins(3, 3, 3, 3);
			button.setLayoutParams(lp);
			button.setTextSize(18.0f);
			button.setBackgroundResource(R.drawable.home_word_input);
			button.setGravity(Gravity.CENTER);
			button.setTextColor(Color.WHITE);
			button.setText("");
			button.setId(this.inputIdBase + i);
			button.setOnClickListener(new InputClickListener(this));
			inputLayout.addView(button);
		}
	}

	// ==================== Select rows ====================

	/** Build the select rows of character buttons. */
	private void buildSelectRows() {
		LinearLayout row1 = (LinearLayout) findViewById(R.id.linearLayout_homeselect_row1);
		LinearLayout row2 = (LinearLayout) findViewById(R.id.linearLayout_homeselect_row2);
		LinearLayout row3 = (LinearLayout) findViewById(R.id.linearLayout_homeselect_row3);
		row1.removeAllViewsInLayout();
		row2.removeAllViewsInLayout();
		row3.removeAllViewsInLayout();
		// The picked letters decide which buttons exist; their order is the button order.
		ArrayList selectList = WordPicker.pickWords(this.answer, this.selectText, this);
		if (selectList != null && selectList.size() > 0) {
			int pickedTotal = selectList.size();
			// At most 24 buttons, 8 per row: indexes 0-7 go to row 1, 8-15 to row 2 and 16-23 to
			// row 3. Twenty picks give 8, 8 and 4, and picks beyond 24 are dropped.
			for (int i = 0; i < pickedTotal && i < 24; i++) {
				Button button = new Button(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
				lp.setMargins(1, 0, 1, 0);
				button.setLayoutParams(lp);
				button.setTextSize(18.0f);
				button.setBackgroundResource(R.drawable.home_word_select);
				button.setGravity(Gravity.CENTER);
				// Ids 200 to 223 match the 24-step loops in hideWrongLetter, fillCorrectLetter and
				// returnWrongLetters.
				button.setId(this.selectIdBase + i);
				button.setOnClickListener(new SelectClickListener(this));
				String word = selectList.get(i).toString();
				button.setText(word);
				if (i < 8) {
					row1.addView(button);
				} else if (i >= 8 && i < 16) {
					row2.addView(button);
				} else if (i >= 16 && i < 24) {
					row3.addView(button);
				}
			}
		}
	}

	// ==================== Initialization ====================

	private void initViews() {
		// These buttons come from the layout and are not rebuilt per item, so their listeners are
		// bound once, in onCreate.
		setupBackButton();
		setupEmpty();
		setupShareButton();
		setupQiucaiButton();
		setupRemoveWordButton();
		setupBuyButton();
	}

	private void setupEmpty() {
	}

	private void setupBackButton() {
		((Button) findViewById(R.id.backBtn)).setOnClickListener(new HomeExitClickListener(this));
	}

	private void setupShareButton() {
		((Button) findViewById(R.id.home_share)).setOnClickListener(new UserScoreClickListener(this));
	}

	private void setupQiucaiButton() {
		Button qiucaiBtn = (Button) findViewById(R.id.home_qiucai);
		// The score button gets its click listener only when this setting is on.
		if (SettingsStore.isQiucaiEnabled(this)) {
			qiucaiBtn.setVisibility(View.VISIBLE);
			qiucaiBtn.setOnClickListener(new HomeRefreshClickListener(this));
			((Button) findViewById(R.id.userScoreBut)).setOnClickListener(new UserScoreClickListener(this));
		} else {
			qiucaiBtn.setVisibility(View.INVISIBLE);
		}
	}

	private void setupRemoveWordButton() {
		((Button) findViewById(R.id.home_buy2)).setOnClickListener(new HomeWrongAnswerListener(this));
	}

	private void setupBuyButton() {
		((Button) findViewById(R.id.home_buy1)).setOnClickListener(new FillAnswerListener(this));
	}

	/** Hide one wrong letter from the select row (costs coins). */
	final void hideWrongLetter() {
		// A candidate is any visible letter button whose text does not occur in answer. An empty
		// label never qualifies, because indexOf("") is 0.
		List<Button> visibleWrongList = new ArrayList<Button>();
		for (int i = 0; i < 24; i++) {
			Button btn = (Button) findViewById(this.selectIdBase + i);
			if (btn != null && btn.getVisibility() == View.VISIBLE && btn.getText() != null) {
				String text = btn.getText().toString();
				if (this.answer.indexOf(text) < 0) {
					visibleWrongList.add(btn);
				}
			}
		}
		// Shuffling and then taking the last element picks a random candidate. minReward is
		// charged only when a button is actually hidden.
		Collections.shuffle(visibleWrongList);
		if (visibleWrongList.size() > 0) {
			Button target = visibleWrongList.get(visibleWrongList.size() - 1);
			if (target != null) {
				// Hidden, not gone, so the button keeps its place in the row and the letter grid does
				// not shift.
				target.setVisibility(View.INVISIBLE);
				visibleWrongList.remove(visibleWrongList.size() - 1);
				// The charge is a negative amount passed to addUserScore.
				SettingsStore.addUserScore(this, Long.valueOf(0 - AppUtils.minReward.longValue()));
				refreshScore();
			}
		}
	}

	/** Show the insufficient-coin pop. */
	final void showInsufficientCoinsDialog() {
		// The promised gift is paid in grantPendingCoins while pendingCoinReward is 1.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("")
				.setMessage("金币不足，30秒后免费送你" + AppUtils.maxScore + "个金币送哦！")
				.setPositiveButton("知道了", new InsufficientCoinsOkListener(this))
				.create();
		builder.show();
	}

	final void emptyStep() {
	}

	// ==================== Answer checking ====================

	/** Check whether the user's typed answer is correct. */
	final void checkAnswer() {
		// Non-empty slot texts are concatenated in slot order.
		StringBuffer sbUserInput = new StringBuffer("");
		int filledCount = 0;
		for (int i = 0; i < this.answer.length(); i++) {
			String text;
			Button inputBtn = (Button) findViewById(this.inputIdBase + i);
			if (inputBtn != null) {
				if (inputBtn.getText() != null) {
					text = inputBtn.getText().toString();
				} else {
					text = "";
				}
				if (!"".equals(text)) {
					sbUserInput.append(text);
					filledCount++;
				}
			}
		}
		// A judgement happens only when every slot is filled. For example, answer "ABC" with slots
		// "A", "" and "C" counts 2 and does nothing.
		if (filledCount == this.answer.length()) {
			if (this.answer.equals(sbUserInput.toString())) {
				openPassActivity();
			} else {
				onWrongAnswer();
			}
		}
	}

	/** Navigate to PassActivity with computed stats. */
	private void openPassActivity() {
		// The cache is deleted and progress and reward are saved before PassActivity starts.
		deleteCachedMusic();
		saveProgress();
		SoundPlayer.playSound("coin");
		Intent intent = new Intent();
		intent.setClass(this, PassActivity.class);
		// For example, level 40 of 100 gives 0.4 × 85.23 = 34.092, formatted "34.09". The "#.00"
		// pattern drops a leading zero, so 0.43 becomes ".43".
		double beatPercent = ((double) this.level / this.levelCount) * 85.23d;
		String beatText = new DecimalFormat("#.00").format(beatPercent);
		Bundle bundle = new Bundle();
		bundle.putString("beatprec", beatText);
		bundle.putString("gamePoint", "" + this.level);
		bundle.putString("subjectid", "" + this.itemId);
		bundle.putString("resulttext", this.answer);
		bundle.putString("imagefullpath", this.imagePath);
		bundle.putString("description", this.description);
		intent.putExtras(bundle);
		// Request code 1; onActivityResult treats result 1 from it as moving to the next level.
		startActivityForResult(intent, 1);
	}

	/** Navigate to AllPassActivity when the user clears every level. */
	private void openAllPassActivity() {
		SoundPlayer.playSound("coin");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("allpasstext", this.allPassText);
		intent.putExtras(bundle);
		intent.setClass(this, AllPassActivity.class);
		// Request code 10; result 10 restarts the game at level 1.
		startActivityForResult(intent, 10);
	}

	/** Save the next level as progress and grant the pass reward. */
	private void saveProgress() {
		// Clamped so progress never exceeds the last level.
		int nextLevel = this.level + 1;
		if (nextLevel > this.levelCount) {
			nextLevel = this.levelCount;
		}
		if (!"".equals(this.category)) {
			// Coins are paid only when progress moves past the stored level, or on the last level.
			// With stored 5, passing level 4 gives nothing, while passing level 5 stores 6 and
			// pays commentReward.
			if (nextLevel > SettingsStore.getGamePointFor(this, this.category) || this.level >= this.levelCount) {
				SettingsStore.addUserScore(this, AppUtils.commentReward);
				SettingsStore.setGamePointFor(this, nextLevel, this.category);
			}
		} else if (nextLevel > SettingsStore.getUserGamePoint(this) || this.level >= this.levelCount) {
			SettingsStore.addUserScore(this, AppUtils.commentReward);
			SettingsStore.setUserGamePoint(this, nextLevel);
		}
	}

	/** Handle one wrong-answer submission. */
	private void onWrongAnswer() {
		SoundPlayer.playSound("haha");
		startWrongAnimation();
		scheduleWrongAnswerTask();
		// The counter stops at 3, and a third or later wrong answer shows no popup.
		if (this.wrongCount < 3) {
			this.wrongCount++;
			if (this.wrongCount == 1) {
				showTipPopup(2);
			}
			if (this.wrongCount == 2) {
				showTipPopup(1);
			}
		}
	}

	/** Schedule the delayed task to run after 1.5 seconds. */
	public void scheduleWrongAnswerTask() {
		// Only one reset is pending at a time, and it fires 1500 ms after the most recent wrong
		// answer.
		if (this.wrongAnswerTask != null) {
			this.wrongAnswerTask.cancel();
		}
		this.wrongAnswerTask = new WrongAnswerTimerTask(this);
		this.scheduleTimer.schedule(this.wrongAnswerTask, 1500);
	}

	/** Place correct letters into input row and adjust score / UI. */
	private void fillCorrectLetter() {
		// A candidate is any visible letter button whose text occurs somewhere in answer.
		List<Button> visibleOkList = new ArrayList<Button>();
		for (int i = 0; i < 24; i++) {
			Button btn = (Button) findViewById(this.selectIdBase + i);
			if (btn != null && btn.getVisibility() == View.VISIBLE && btn.getText() != null) {
				String text = btn.getText().toString();
				if (this.answer.indexOf(text) >= 0) {
					visibleOkList.add(btn);
				}
			}
		}
		Collections.shuffle(visibleOkList);
		// Shuffled candidates are tried from the end until one fits a slot. The method returns
		// after filling one slot, and if none fit, nothing is charged.
		while (visibleOkList.size() > 0) {
			Button target = visibleOkList.get(visibleOkList.size() - 1);
			if (target != null) {
				target.setVisibility(View.INVISIBLE);
				visibleOkList.remove(visibleOkList.size() - 1);
				for (int i = 0; i < this.answer.length(); i++) {
					Button inputBtn = (Button) findViewById(this.inputIdBase + i);
					if (inputBtn != null) {
						String text;
						if (inputBtn.getText() != null) {
							text = inputBtn.getText().toString();
						} else {
							text = "";
						}
						// The slot must be empty and expect exactly this letter. For example, with
						// answer "AAB" and slot 0 already holding "A", the next "A" goes to slot
						// 1.
						if ("".equals(text) && target.getText().toString().equals("" + this.answer.charAt(i))) {
							inputBtn.setText(target.getText());
							// A disabled slot is skipped by returnWrongLetters, so a letter placed
							// by a hint is never taken back.
							inputBtn.setEnabled(false);
							inputBtn.setBackgroundResource(R.drawable.home_word_gray);
							// This charge mirrors refreshPrice: appwallReward on the first
							// letter, adReward afterwards. Coins are only deducted here, once a
							// slot is actually filled.
							SettingsStore.addUserScore(this, Long.valueOf(0 - (this.hintCount == 1 ? AppUtils.appwallReward : AppUtils.adReward).longValue()));
							refreshScore();
							this.hintCount++;
							refreshPrice();
							return;
						}
					}
				}
				// No empty slot takes this letter (its places are filled): it stays, and the
				// next one is tried.
				target.setVisibility(View.VISIBLE);
			}
		}
	}

	/** Return user-placed letters that are in the wrong position to the select rows. */
	private void returnWrongLetters() {
		// Each slot's text colour is reset to white, undoing startWrongAnimation.
		String currentInput;
		for (int i = 0; i < this.answer.length(); i++) {
			Button inputBtn = (Button) findViewById(this.inputIdBase + i);
			if (inputBtn != null) {
				inputBtn.setTextColor(Color.WHITE);
				if (inputBtn.getText() != null) {
					currentInput = inputBtn.getText().toString();
				} else {
					currentInput = "";
				}
				// Only a filled, still-enabled slot whose letter differs from answer.charAt(i) is
				// cleared.
				if (!currentInput.equals(String.valueOf(this.answer.charAt(i))) && currentInput != null
						&& !"".equals(currentInput) && inputBtn.isEnabled()) {
					inputBtn.setText("");
					// The letter goes back by revealing the first hidden letter button with the
					// same text, and the break returns only one button per slot.
					for (int s = 0; s < 24; s++) {
						Button selectBtn = (Button) findViewById(this.selectIdBase + s);
						if (selectBtn != null && selectBtn.getVisibility() == View.INVISIBLE && selectBtn.getText() != null
								&& currentInput.equals(selectBtn.getText().toString())) {
							selectBtn.setVisibility(View.VISIBLE);
							break;
						}
					}
				}
			}
		}
	}

	/** Apply the hint: return wrong letters, place the next correct one, re-check. */
	final void applyHint() {
		// Wrong letters are returned first so their slots are free, then one correct letter is
		// placed, then the check runs in case that letter completed the answer.
		returnWrongLetters();
		fillCorrectLetter();
		checkAnswer();
	}

	/** Show the subject's tip text and deduct the tip cost. */
	final void showHintDialog() {
		// maxReward is charged as soon as the tip is shown. hintCount then moves the displayed
		// price on to the letter step.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("").setMessage(this.tipText)
				.setPositiveButton("知道了", new HintOkListener(this))
				.create();
		builder.show();
		SettingsStore.addUserScore(this, Long.valueOf(0 - AppUtils.maxReward.longValue()));
		refreshScore();
		this.hintCount++;
		refreshPrice();
		showTipPopup(0);
	}

	/** Dismiss any currently showing tip popup. */
	final void dismissTip() {
		if (this.tipPopup != null && this.tipPopup.isShowing()) {
			this.tipPopup.dismiss();
		}
	}

	/** A tab of the screen; the picture asks for 4, the enlarged picture popup. */
	final void onTabButtonsClick(int index) {
		// Indexes 0 to 4 select a popup in showTipPopup, and any other value shows nothing.
		showTipPopup(index);
	}

	/** The enter button judges the typed answer. */
	final void onEnterButtonClick() {
		checkAnswer();
	}

	// ==================== Activity results ====================

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 1 from PassActivity means move on.
		if (requestCode == 1 && resultCode == 1) {
			this.currentIndex++;
			// On the last level the all-pass screen opens and level is not increased.
			if (this.level >= this.levelCount) {
				refreshScore();
				openAllPassActivity();
				return;
			}
			this.level++;
			// The list is queried again for the new level only once currentIndex runs past its
			// end; until then the next row of the current list is shown.
			if (this.currentIndex >= this.pageList.size()) {
				reloadPageList();
			}
			refreshView();
		} else if (requestCode == 1 && resultCode == 2) {
			// no-op in current flow
		} else if (requestCode == 10 && resultCode == 10) {
			// Restarts at level 1 on screen only; setLevel stores no progress.
			setLevel(1);
			refreshView();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById. readIntentExtras fixes level and
		// pageList before refreshView draws, and initAd runs last.
		setContentView(R.layout.home);
		readIntentExtras();
		refreshView();
		initViews();
		initAd();
	}

	@Override
	protected void onDestroy() {
		SoundPlayer.stop();
		// The timers stop with the screen, unless a promised coin gift is still to be paid.
		tipTimer.cancel();
		if (this.pendingCoinReward == 0) {
			scheduleTimer.cancel();
		}
		dismissTip();
		// Requires initAd to have run, since adView is used without a null check.
		this.adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-reads the stored score and level label whenever the screen returns to the front.
		refreshScore();
	}
}
