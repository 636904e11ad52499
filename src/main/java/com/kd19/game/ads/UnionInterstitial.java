/*
 * Wraps an InterstitialAd in the same way as BaiduInterstitial. Credentials come from the row, and
 * an empty id falls back to SettingsStore.getBaiduAppId. show() starts a 300 ms poll that asks the
 * handler to call showAd once the ad is ready.
 */
package com.kd19.game.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.baidu.mobads.InterstitialAd;
import com.kd19.game.support.SettingsStore;

import java.util.Map;
import java.util.Timer;

public class UnionInterstitial {
	private Activity activity = null;
	private String appId = "";
	private String appSecret = "";
	InterstitialAd ad = null;
	UnionPollTask pollTask = null;
	Timer timer = new Timer(true);
	/**
	 * Bound to the looper of the thread that builds this object, which is where showAd runs.
	 */
	Handler handler = new UnionInterstitialHandler(this); // 显示广告的处理句柄

	public UnionInterstitial(Activity uActivity, Map<String, Object> platform) { // 下面这些变量是从数据库查询得出的，如果有需要可以从数据库获取
		activity = uActivity;
		if (activity != null) {
			if(platform!=null&&platform.get("screen_app_id") != null)appId = platform.get("screen_app_id").toString();
			if(platform!=null&&platform.get("screen_app_secret") != null)appSecret = platform.get("screen_app_secret").toString();
			if(appId==null)appId = "";
			if(appSecret==null)appSecret = "";
			Log.v("InterstitialAd...", appId);
			if("".equals(appId)){
				appId = SettingsStore.getBaiduAppId(activity);
			}
			
			if(ad==null){				
				// This ad type is built from the activity and the id only.
				ad = new InterstitialAd(uActivity, appId); // 实例化广告类
				ad.setListener(new UnionInterstitialListener(this));
			}
	        ad.loadAd();
			
			
		}
    }

	
	public void show(){
        if (activity != null) {     
        	schedulePoll();
        }
	}
	
    public void showAd() { // 显示插屏广告
        if (activity != null) {
        	try{
        		if (ad != null && ad.isAdReady()) {
        			ad.showAd(activity);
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
		pollTask = new UnionPollTask(this);
		// Starts at once and repeats every 300 ms until UnionPollTask sees a ready ad.
		timer.schedule(pollTask, 0, 300);
	}

}
