/*
 * Singleton that loads ad rows from the app_walls table and, for a game point and subject, shows
 * an interstitial for the first matching screen-enabled row. getInstance keeps one instance and
 * only swaps in the newest Activity. showScreen and closeScreen apply the same matching rules, and
 * closeScreen acts only on the last BaiduInterstitial.
 */
package com.kd19.game.ads;

import android.app.Activity;
import android.util.Log;

import com.kd19.game.database.DbHelper;
import com.kd19.game.support.SettingsStore;

import java.util.List;
import java.util.Map;

public class AppWallManager {
	private static AppWallManager instance = null;
	private Activity activity;
	List<Map<String, Object>> wallList = null;
	private DbHelper database;
	private BaiduInterstitial baiduInterstitial = null;
	private UnionInterstitial unionInterstitial = null;
	

	private AppWallManager(Activity uActivity) {
		
		activity = uActivity;
		if (database == null) {
			database = new DbHelper(activity); // 创建数据库操作对象
		}
		loadWalls(uActivity);
	}
	
	public static AppWallManager getInstance(Activity uActivity) {
		if (instance == null) {
			instance = new AppWallManager(uActivity); 
		}
		else {
			// Existing rows are kept; loadWalls queries again only when the cached list is null or
			// empty.
			instance.loadWalls(uActivity); 
		}
		return instance;
	}

	private void loadWalls(Activity uActivity) {
		activity = uActivity;
		// Rows where either screen_status or status is 1 are ordered by sortby, so the loops below
		// try them in that order and the first match wins.
		if (wallList == null || wallList.size() == 0) {
			//查询数据库，返回结果
			wallList = database.query("select name,platform,platform_name,app_id,app_secret," +
									"dev_id,screen_app_id,screen_app_secret,screen_game_point,screen_game_subject," +
									"open_inner,app,type,version_number,sortby,screen_status,status from " +
									"app_walls where (screen_status=1 or status=1) " +
									" order by  sortby ", null);

		}
	}

	public void showScreen(String sPoint, String sSubject) {
		
		// A null or empty point or subject shows nothing.
		if(sPoint==null||"".equals(sPoint)||sSubject==null||"".equals(sSubject)){
			return;
		}
		if(!SettingsStore.isScreenAdOpen(activity)){
			return;
		}
		if(wallList==null||wallList.size()<=0){
			return;
		}
		for(int i=0;i<wallList.size();i++){
			String platformStr = wallList.get(i).get("platform").toString();
			String statusStr = wallList.get(i).get("screen_status").toString();
			String pointStr = wallList.get(i).get("screen_game_point").toString();
			String subjectStr = wallList.get(i).get("screen_game_subject").toString();
			
			if(platformStr==null)platformStr="";
			if(statusStr==null)statusStr="0";
			if(pointStr==null)pointStr="";
			if(subjectStr==null)statusStr="";
			
			// Lists are stored with leading and trailing commas, so whole entries match: pointStr
			// ",3,7," with sPoint "7" finds ",7," at index 3, while "17" finds nothing.
			int indexPoint = pointStr.indexOf(","+sPoint+",");
			int indexSubject =  subjectStr.indexOf(","+sSubject+",");
			if("1".equals(statusStr)){
				
				// A row matches when either field is "0" or when either list contains the
				// requested value; all other rows are skipped.
				if("0".equals(pointStr)||"0".equals(subjectStr)
						||indexPoint >= 0 || indexSubject >= 0){
				}else{
					continue;
				}
				
				// Rows whose platform is neither value fall through, and the search goes on to the
				// next row.
				if("baiduscreen".equals(platformStr)){
					// Each call builds a new interstitial, which starts loading, and replaces the
					// previous reference.
					baiduInterstitial = new BaiduInterstitial(activity, wallList.get(i));
					baiduInterstitial.show();
					return;
				}else if("baiduunionscreen".equals(platformStr)){
					Log.v("baiduunionscreen showScreen", platformStr+",screen_status:"+statusStr+",screen_game_point:"+pointStr+","
							+ "screen_game_subject:"+subjectStr+",indexPoint:"+indexPoint+",indexSubject:"+indexSubject);
					unionInterstitial = new UnionInterstitial(activity, wallList.get(i));
					unionInterstitial.show();
					return;
				}
			}
		}
	}
	
	public void closeScreen( String sPoint, String sSubject) {
		
		if(sPoint==null||"".equals(sPoint)||sSubject==null||"".equals(sSubject)){
			return;
		}
		if(!SettingsStore.isScreenAdOpen(activity)){
			return;
		}
		if(wallList==null||wallList.size()<=0){
			return;
		}
		for(int i=0;i<wallList.size();i++){
			String platformStr = wallList.get(i).get("platform").toString();
			String statusStr = wallList.get(i).get("screen_status").toString();
			String pointStr = wallList.get(i).get("screen_game_point").toString();
			String subjectStr = wallList.get(i).get("screen_game_subject").toString();
			
			if(platformStr==null)platformStr="";
			if(statusStr==null)statusStr="0";
			if(pointStr==null)pointStr="";
			if(subjectStr==null)statusStr="";
			
			int indexPoint = pointStr.indexOf(","+sPoint+",");
			int indexSubject =  subjectStr.indexOf(","+sSubject+",");
			// Only the first matching baiduscreen row with an existing interstitial stops the
			// search; union interstitials are never affected here.
			if("1".equals(statusStr)){
				
				if("0".equals(pointStr)||"0".equals(subjectStr)
						||indexPoint >= 0 || indexSubject >= 0){
				}else{
					continue;
				}
				
				if("baiduscreen".equals(platformStr)&&baiduInterstitial!=null){
					baiduInterstitial.detach();
					return;
				}
			}
		}
	}

}
