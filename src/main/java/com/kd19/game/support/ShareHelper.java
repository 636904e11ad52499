/*
 * Runs the coin-earning share flow: each share method records what is being shared in static
 * fields, opens the ShareSDK one-key share dialog and starts a 12-second timer. When the timer
 * fires, ShareTimerTask posts message 1 to timerHandler, whose ShareTimerHandler calls
 * grantShareReward on that handler's thread. The grant reads the static fields to choose the
 * reward, updates SettingsStore and refreshes any buttons that were passed in. Payment depends
 * only on the timer firing, not on a result from the dialog.
 */
package com.kd19.game.support;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.kd19.game.caibase.R;

import java.util.Timer;

public class ShareHelper {
	
	/**
	 * Daemon timer thread, so a pending task does not keep the process alive.
	 */
	static Timer shareTimer = new Timer(true);
	/**
	 * Created at class initialization, so it binds to the Looper of the thread that first uses
	 * ShareHelper; grants, toasts and button updates run there.
	 */
	static Handler timerHandler = new ShareTimerHandler();
	
	public static int shareType = 0; // 0-分享App；1-分享题目未通关; 2-分享题目已通关; 3-分享全站已通关
	public static String shareSubject = ""; // 分享哪个题目
	
	/**
	 * Set by every share method before the timer starts; grantShareReward and refreshShareButtons
	 * use it for preferences and toasts.
	 */
	public static Context appContext;
	private static ShareTimerTask shareTimerTask = null;
	
	/**
	 * Either button may be null; refreshShareButtons skips a null one.
	 */
	private static Button shareCountButton = null;
	private static Button inviteButton = null;
	
	public static int getShareCountTodayFor(Context ctx)
	{
		return SettingsStore.getShareCountToday(ctx);
	}
	
	public static Long getBaseShareReward()
	{
		return AppUtils.shareAppReward;
	}
	
	public static Long getInviteReward()
	{
		return AppUtils.inviteReward;
	}
	
	public static void recordShareCount(Context ctx)
	{
		SettingsStore.incrementShareCount(ctx);
	}
	
	public static int getMaxShares()
	{
		return AppUtils.maxDailyShares;
	}

	/**
	 * 金币全站通关的分享按钮
	 * @param activity
	 * @param title
     */
	public static void shareAllPass(Activity activity,String title) {
		
		// The static state is overwritten on each call, so a second share within 12 seconds
		// replaces the first, and startShareTimer cancels the first pending grant.
		appContext = activity;
		
		shareType = 3;
		
		shareSubject = "";
		shareCountButton = null;
		inviteButton = null;
		
		String defaultTitle = activity.getString(R.string.share_allpass_title);
		String defaultDescr = activity.getString(R.string.share_allpass_descr);
		String url = activity.getString(R.string.share_app_url);
		
		OnekeyShare oks = new OnekeyShare();

		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.icon, activity.getString(R.string.app_name));
		// 标题的内容
		if(title == null || "".equals(title)) {
			oks.setTitle (defaultTitle);
			oks.setText(defaultDescr);
		} else {
			oks.setTitle (title);
			oks.setText(title);
		}
		
		oks.setImagePath(AppUtils.copyIconToCache(activity)); 
		oks.setUrl(url);
		
		oks.setSite(activity.getString(R.string.app_name));
		oks.setSiteUrl(url);
		
		oks.setSilent(true);
		
		// 启动分享GUI
		oks.show(activity);
		startShareTimer();
	}

    /**
     * 金币题目分享
     * @param activity
     * @param subjectName 题目名
     * @param imagePath
     * @param levelpoint
     * @param countButton
     * @param textContent 分享内容
     */
	public static void shareSubject(Activity activity,String subjectName,String imagePath, int levelpoint,Button countButton,String textContent) {
		
		appContext = activity;
		
		// levelpoint 1 selects type 2 and the passed texts; any other value selects type 1.
		shareType = levelpoint ==1 ? 2:1;
		shareSubject = subjectName;
		
		
		shareCountButton = countButton;
		inviteButton = null;
		// The share link is the resource URL with the subject name appended as-is, without
		// encoding.
		String url = activity.getString(R.string.share_subject_url) + shareSubject;
		String defaultTitle = levelpoint ==1 ? activity.getString(R.string.share_subject_title_pass):activity.getString(R.string.share_subject_title);
		String defaultDescr = levelpoint ==1 ? activity.getString(R.string.share_subject_descr_pass):activity.getString(R.string.share_subject_descr);
				
		OnekeyShare oks = new OnekeyShare();

		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.icon, activity.getString(R.string.app_name));
		// 标题的内容
		if(textContent == null || "".equals(textContent)) {
			oks.setTitle (defaultTitle);
			oks.setText(defaultDescr);
		} else {
			oks.setTitle (textContent);
			oks.setText(textContent);
		}
		oks.setImagePath(AppUtils.copyIconToCache(activity)); 
		oks.setUrl(url);
		oks.setSite(activity.getString(R.string.app_name));
		oks.setSiteUrl(url);
		
		oks.setSilent(true);
		
		// 启动分享GUI
		oks.show(activity);
		startShareTimer();
	}

	public static void shareApp(Context activity, Button shareCount, Button invite) {
		
		appContext = activity;
		
		shareType = 0;
		
		shareSubject = "";
		shareCountButton = shareCount;
		inviteButton = invite;
		
		ShareSDK.initSDK(activity);
		
		OnekeyShare oks = new OnekeyShare();

		//关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 分享时Notification的图标和文字
		oks.setNotification(R.drawable.icon, activity.getString(R.string.app_name));
		// 标题的内容
		oks.setTitle (activity.getString(R.string.share_app_title));
		oks.setText(activity.getString(R.string.share_app_descr));
		oks.setImagePath(AppUtils.copyIconToCache(activity));
		oks.setUrl(activity.getString(R.string.share_app_url));
		oks.setSite(activity.getString(R.string.app_name));
		oks.setSiteUrl(activity.getString(R.string.share_app_url));
		
		oks.setSilent(true);
		
		// 启动分享GUI
		oks.show(activity);
		startShareTimer();
	}
	
	/**
	 * Works from today's count before it is incremented: count 0 gives curShares 1 and the base
	 * 50; counts 1 to 4 give 30; count 5 gives curShares 6, above the limit of 5, so 0.
	 */
	public static Long getNextShareReward(Context ctx)
	{
		int curShares = ShareHelper.getShareCountTodayFor(ctx) + 1;
		int maxShares = ShareHelper.getMaxShares();
		if (curShares > maxShares) {
			return 0L;
		}
		// the first share of the day earns the base reward, later ones the invite reward
		if (curShares == 1) {
			return ShareHelper.getBaseShareReward();
		}
		return ShareHelper.getInviteReward();
	}
	
	/**
	 * Type 0 is capped per day and increments the count only when it pays; types 1 and 2 pay once
	 * per subject; type 3 pays on every call with no limit. Any other type pays nothing but still
	 * refreshes the buttons.
	 */
	public static void grantShareReward() {
		Long shareReward = 0L;
		if (shareType == 0) {
			// share app page
			shareReward = getNextShareReward(appContext);
			if (shareReward > 0) {
				SettingsStore.addUserScore(appContext, shareReward);
				ShareHelper.recordShareCount(appContext);
				Toast.makeText(appContext, "你已获得"+shareReward+"金币", Toast.LENGTH_SHORT ).show();
			}
			else {
				Toast.makeText(appContext, "金币今天已送完了，明天再来拿吧", Toast.LENGTH_SHORT ).show();
			}
		} else if (shareType == 1 || shareType == 2) {
			// share subject page
			if (SettingsStore.isSubjectShared(appContext, shareSubject)) {
				// The flag is cleared before the coins are added, so this subject pays only once.
				SettingsStore.setSubjectShared(appContext, shareSubject, false);
				shareReward = AppUtils.subjectShareReward;
				SettingsStore.addUserScore(appContext, shareReward);
				Toast.makeText(appContext, "你已获得"+shareReward+"金币", Toast.LENGTH_SHORT ).show();
			} else {
				Toast.makeText(appContext, "已经送过了金币了，下一关再来拿吧", Toast.LENGTH_SHORT ).show();
			}
			
		} else if (shareType == 3) {
			// share pass page
			shareReward = AppUtils.shareAllReward;
			SettingsStore.addUserScore(appContext, shareReward);
			Toast.makeText(appContext, "你已获得"+shareReward+"金币", Toast.LENGTH_SHORT ).show();
		}
		refreshShareButtons();
	}
	
	private static void refreshShareButtons() {
		
		if (shareCountButton != null) {
			// Shows the total score after the grant.
			shareCountButton.setText(""+SettingsStore.getUserScore(appContext));
		}
		if (inviteButton != null)
		{
			// Computed after the share was recorded, so the label already shows the reward for the
			// next share.
			Long reward = getNextShareReward(appContext);
			if (reward > 0) {
				inviteButton.setText("  邀请好友 +"+reward+"金币");
				inviteButton.setTextSize(18);
			} else {
				inviteButton.setText("邀请好友");
				inviteButton.setTextSize(22);
			}
			
		}
	}
	
	/**
	 * Restarts the full 12-second delay, cancelling any pending grant first.
	 */
	public static void resumeShareTimer() {
		// restart timer
		startShareTimer();
	}
	
	// 延迟12秒发送消息
	public static void startShareTimer() {
		// Cancelling keeps at most one grant pending; a cancelled TimerTask cannot be scheduled
		// again, so a new one is made each time.
		if (shareTimerTask != null) {
			shareTimerTask.cancel();
		}
		shareTimerTask = new ShareTimerTask();
		shareTimer.schedule(shareTimerTask,12000);
		Log.v("startShearTimer", "shareType:"+shareType);
	}

}
