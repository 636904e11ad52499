/*
 * Wraps a BDInterstitialAd. The constructor takes credentials from the row, falls back to
 * SettingsStore.getBaiduApiKey, and starts loading. show() starts a 300 ms poll that posts message
 * 1 to the handler once the ad is loaded. detach clears the activity, so later show and showAd
 * calls do nothing.
 */
package com.kd19.game.ads;

import android.app.Activity;
import android.os.Handler;

import com.baidu.appx.BDInterstitialAd;
import com.kd19.game.support.SettingsStore;

import java.util.Map;
import java.util.Timer;

public class BaiduInterstitial {
	private static String TAG = "AppX_Interstitial";
	private Activity activity = null;
	private String appId = "";
	private String appSecret = "";
	BaiduPollTask pollTask = null;
	/**
	 * A daemon timer, so its polling thread does not keep the process alive.
	 */
	Timer timer = new Timer(true);
	/**
	 * Bound to the looper of the thread that builds this object, which is where showAd then runs.
	 */
	Handler handler = new BaiduInterstitialHandler(this); // 显示广告的处理句柄
	BDInterstitialAd ad; // 广告操作句柄

	public BaiduInterstitial(Activity uActivity, Map<String, Object> platform) { // 下面这些变量是从数据库查询得出的，如果有需要可以从数据库获取
		activity = uActivity;
		if (activity != null) {
			if(platform!=null&&platform.get("screen_app_id") != null)appId = platform.get("screen_app_id").toString();
			if(platform!=null&&platform.get("screen_app_secret") != null)appSecret = platform.get("screen_app_secret").toString();
			if(appId==null)appId = "";
			if(appSecret==null)appSecret = "";
			// An empty id and an empty secret both fall back to the same getBaiduApiKey value.
			if("".equals(appId)){
				appId = SettingsStore.getBaiduApiKey(activity);
			}
			if("".equals(appSecret)){
				appSecret = SettingsStore.getBaiduApiKey(activity);
			}
			if(ad==null){
				ad = new BDInterstitialAd(uActivity, appId, appSecret); // 实例化广告类
				ad.setAdListener(new BaiduInterstitialListener(this)); // 为广告设置相应的监听
			}
	        ad.loadAd();
			
			
		}
    }
	
	public void detach() {
		activity = null;
	}
	
	public void show(){
        if (activity != null) {     
        	schedulePoll();
        }
	}
	
    public void showAd() { // 显示插屏广告
        if (activity != null) {
        	try{
        		if (ad != null && ad.isLoaded()) {
        			ad.showAd();
        		}
        	} catch (Exception ex) {                    
        		ex.printStackTrace();                    
        	}         	  
        }
    }
	
	public void schedulePoll() {
		// Cancelling the previous task keeps repeated show() calls to a single poll.
		if (pollTask != null) {
			pollTask.cancel();
		}
		// 查询广告状况
		pollTask = new BaiduPollTask(this);
		// Starts at once and repeats every 300 ms until BaiduPollTask sees a loaded ad; if the ad
		// never loads, it keeps polling.
		timer.schedule(pollTask, 0, 300);
	}

}
