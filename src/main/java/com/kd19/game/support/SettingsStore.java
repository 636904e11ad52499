/*
 * Persists player progress, audio settings, share bookkeeping and the server-sent app and ad
 * configuration in one private SharedPreferences file named by prefsName. Every setter writes
 * through commit, so the value is on disk when it returns, and every getter fetches the
 * preferences again, so reads see the latest commit. Per-subject and per-day values share the file
 * by appending the subject name or today's date to a base key. The share helper reads and writes
 * the score, share count and subject flags here when it grants coins.
 */
package com.kd19.game.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.kd19.game.caibase.R;
import com.kd19.game.model.AdSwitch;
import com.kd19.game.model.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingsStore {

	/**
	 * The key strings are stored data: renaming one makes existing installs read that value's
	 * default.
	 */
	public static String prefsName = "USER_INFO";
	public static String gamePointKey = "userGamePointKey";
	public static String scoreKey = "userScoreKey";
	public static String firstUseKey = "fristUseKey";
	/**
	 * Score granted once by resetIfFirstUse.
	 */
	public static Long initialScore = 2000L;
	public static String musicLoopKey = "openMusicloopKey";
	public static String soundKey = "openSoundKey";
	public static String subjectShareKey = "fristSubjectShareKey";
	
	public static void setUserGamePoint(Context context,int index) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(gamePointKey, index);
		editor.commit();
	}

	public static int getUserGamePoint(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// The default 1 and a stored 0 both read as 1, so this never returns 0; negative stored
		// values pass through unchanged.
		int index = prefs.getInt(gamePointKey, 1);
		if (index == 0)
			index = 1;
		return index;
	}

	public static void setUserScore(Context context, Long score) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putLong(scoreKey, score);
		editor.commit();
	}
	
	public static long getUserScore(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Reads 0 until resetIfFirstUse or a setter has stored a score.
		long score = prefs.getLong(scoreKey, 0);
		return score;
	}

	public static void setMusicLoop(Context context,boolean loop) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean(musicLoopKey, loop);
		editor.commit();
	}
	

	public static boolean isMusicLoopOn(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Both audio flags read as on when they have never been set.
		return prefs.getBoolean(musicLoopKey, true);
	}
	
	
	public static void setSoundOn(Context context,boolean sound) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean(soundKey, sound);
		editor.commit();
	}
	
	public static boolean isSoundOn(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		return prefs.getBoolean(soundKey, true);
	}
	
	
	public static void setFirstUse(Context context, boolean isFirstUse) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean(firstUseKey, isFirstUse);
		editor.commit();
	}
	
	public static boolean isFirstUse(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// True on a fresh install until setFirstUse(false) is stored.
		return prefs.getBoolean(firstUseKey, true);
	}
	
	/**
	 * The score is committed before the flag is cleared, so if the process dies between the two
	 * commits the next start grants the score again instead of skipping it.
	 */
	public static void resetIfFirstUse(Context context) {
		if (isFirstUse(context)) {
			setUserScore(context, initialScore);
			setFirstUse(context, false);
		}
	}

	
	public static int getGamePointFor(Context context,String subject) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// The key is gamePointKey plus the subject, e.g. subject "animals" reads
		// "userGamePointKeyanimals"; an empty subject reads the same key as getUserGamePoint.
		int index = prefs.getInt(gamePointKey + subject ,  1);
		if (index == 0)
			index = 1;
		return index;
	}

	public static void setGamePointFor(Context context, int gamepoint,String subject) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(gamePointKey + subject , gamepoint);
		editor.commit();
	}

	public static void setSubjectShared(Context context, String subject ,boolean isFirstShare) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The share helper stores false here after paying a subject's reward.
		editor.putBoolean(subjectShareKey + subject, isFirstShare);
		editor.commit();
	}
	
	public static boolean isSubjectShared(Context context,String subject) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Defaults to true, meaning the subject's share reward is still available; it stays true
		// until setSubjectShared stores false.
		return prefs.getBoolean(subjectShareKey + subject, true);
	}
	
	/**
	 * 设置分享次数(今日)
	 * @param context
	 * @param shareCount
	 */
	public static void setShareCountToday(Context context, int shareCount) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The date uses the device's default time zone; when the day changes the key changes, so
		// the new day's count reads 0, and earlier days' keys stay in the file.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
		String today = df.format(new Date());// new Date()为获取当前系统时间
		String key = "shareapp_count_"+today;
		editor.putInt(key, shareCount);
		editor.commit();
	}

	/**
	 * 获取分享次数(今日)
	 * @param context
	 * @return
	 */
	public static int getShareCountToday(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
		String today = df.format(new Date());// new Date()为获取当前系统时间
		String key = "shareapp_count_"+today;
		// Reads 0 when nothing has been stored under today's key.
		return prefs.getInt(key, 0);
	}

	public static void incrementShareCount(Context context) {
		// A read followed by a separate commit; two callers racing could both read the same count.
		setShareCountToday(context,getShareCountToday(context) + 1);
	}
	
	/**
	 * Adds to the current score, e.g. 2000 plus a 50 reward stores 2050; negative amounts
	 * subtract, and a null score throws on unboxing.
	 */
	public static void addUserScore(Context context, Long score) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		Long oldScore = getUserScore(context);
		editor.putLong(scoreKey, oldScore+score);
		editor.commit();
	}
	
	public static int getIntPref(Context context,String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// Missing keys read as 0, so a server switch that was never saved counts as off in the
		// checks below, which compare against 1.
		return prefs.getInt(key, 0);
	}
	
	public static String getStringPref(Context context,String key) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		// A missing key reads as "".
		return prefs.getString(key, "");
	}
	
	/**
	 * All fields go through one editor and one commit, so they are saved together; putString with
	 * null removes that key, after which getStringPref returns "". A null config or adswitch
	 * throws on the first field read.
	 */
	public static void saveServerConfig(Context context,AppConfig config,AdSwitch adswitch) {
		SharedPreferences prefs = context.getSharedPreferences(prefsName,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("versionNumber", config.versionNumber);
		editor.putString("appUrl", config.appUrl);
		editor.putString("appCommentUrl", config.appCommentUrl);
		editor.putString("appShareUrl", config.appShareUrl);
		
		editor.putString("description", config.description);
		editor.putInt("recommend", config.recommend);
		editor.putInt("openInner", config.openInner);
		
		editor.putString("recommendUrl", config.recommendUrl);
		editor.putString("recommendDescr", config.recommendDescr);
		editor.putString("recommendSchemes", config.recommendSchemes);
		editor.putInt("recommendDay", config.recommendDay);
		
		editor.putString("appstoreid", config.appStoreId);
		editor.putString("recommendAppstoreid", config.recommendAppStoreId);
		
		editor.putInt("recommendUrlType", config.recommendUrlType);
		editor.putInt("recommendOpenInner", config.recommendOpenInner);
		
		editor.putInt("openYoumi", adswitch.openYoumi);
		editor.putInt("openYoumiInner", adswitch.openYoumiInner);
		editor.putInt("openDomob", adswitch.openDomob);
		editor.putInt("openDomobInner", adswitch.openDomobInner);
		editor.putInt("openLimeiInner", adswitch.openLimeiInner);
		editor.putInt("openLimei", adswitch.openLimei);
		editor.putInt("openDianruInner", adswitch.openDianruInner);
		editor.putInt("openDianru", adswitch.openDianru);
		editor.putInt("openApprecommend", adswitch.openAppRecommend);
		editor.putInt("openComment", adswitch.openComment);
		editor.putInt("intExtend1", adswitch.intExtend1);
		editor.putInt("intExtend2", adswitch.intExtend2);
		editor.putInt("intExtend3", adswitch.intExtend3);
		editor.putInt("intExtend4", adswitch.intExtend4);
		editor.putInt("intExtend5", adswitch.intExtend5);
		editor.putInt("intExtend6", adswitch.intExtend6);
		
		editor.putInt("openWall", adswitch.openWall);
		editor.putInt("openScreen", adswitch.openScreen);
		editor.putInt("openBaijin", adswitch.openBaijin);
		editor.putInt("openQiucai", adswitch.openQiucai);
		editor.putInt("buyReceiptCheck", adswitch.buyReceiptCheck);
		editor.putInt("openCustomAd", adswitch.openCustomAd);
		
		editor.putString("stringExtend1", adswitch.stringExtend1);
		editor.putString("stringExtend2", adswitch.stringExtend2);
		editor.putString("stringExtend3", adswitch.stringExtend3);
		editor.putString("stringExtend4", adswitch.stringExtend4);
		editor.putString("stringExtend5", adswitch.stringExtend5);
		editor.putString("stringExtend6", adswitch.stringExtend6);
		
		editor.commit();
	}

	/**
	 * 获取百度图片广告Key
	 * @param context
	 * @return
	 */
	public static String getBaiduApiKey(Context context) {
		// The server-sent stringExtend3 overrides the key bundled in resources whenever it is
		// non-empty.
		String key = getStringPref(context,"stringExtend3");
		if (key == null || "".equals(key)){
			key = context.getString(R.string.baiduapikey);
		}
		return key;
	}


    /**
     * 获取百度图片广告AppId
     * @param context
     * @return
     */
    public static String getBaiduAppId(Context context){
        String appId = context.getString(R.string.BaiduMobAd_APP_ID);
        return appId;
    }


	/**
	 * 是否开启全屏广告
	 * @param context
	 * @return
	 */
	public static boolean isScreenAdOpen(Context context) {
		// Only the exact value 1 turns the feature on; 0, a missing key or any other number leaves
		// it off.
		return (SettingsStore.getIntPref(context,"openScreen") == 1);
	}

	/**
	 * 是否开启百金广告
	 * @param context
	 * @return
	 */
	public static boolean isBaijinOpen(Context context) {
		return (SettingsStore.getIntPref(context,"openBaijin") == 1);
	}

	/**
	 * 是否开启求猜
	 * @param context
	 * @return
	 */
	public static boolean isQiucaiEnabled(Context context) {
		return (SettingsStore.getIntPref(context,"openQiucai") == 1);
	}

}
