/*
 * Static helpers shared by the game: coin amounts and server endpoints, a cache folder on external
 * storage that the share flow copies the app icon into, asset loading, connectivity and
 * installed-package checks, and a device fingerprint encoded as URL query parameters. No method
 * keeps state between calls; the only shared values are the public static fields, which other
 * classes such as the share helper read directly. copyIconToCache writes into the folder named by
 * getCacheDir, so ensureCacheDir should have run first or the copy fails and returns null.
 */
package com.kd19.game.support;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class AppUtils {
	
	/**
	 * Coin amounts read by other classes; the share helper pays shareAppReward for the day's first
	 * app share, inviteReward for later ones up to maxDailyShares, subjectShareReward once per
	 * subject and shareAllReward for the all-pass share.
	 */
	public static Long minReward = 3L;
	public static Long maxReward = 10L;
	public static Long appwallReward = 20L;
	public static Long adReward = 20L;
	public static Long recommendReward = 50L;
	public static Long commentReward = 50L;
	public static Long shareAppReward = 50L;
	public static Long inviteReward = 30L; // 邀请好友的金币
	public static int maxDailyShares = 5;  // 每日总共可分享的次数
	public static Long subjectShareReward = 20L; // 每题的分享的金币
	public static Long shareAllReward = 50L; // 全站通关的分享的金币
	public static Long maxScore = 200L;
	
	public static String baseUrl = "https://gameapi.example/gameapi";
	
	
	/**
	 * These URLs are concatenated once, when the class is initialized, so assigning a new baseUrl
	 * afterwards leaves them pointing at the old base.
	 */
	public static String versionCheckUrl = baseUrl+"/version/check/";
	public static String saveUserUrl = baseUrl+"/saveMobileuser/";
	public static String appwallListUrl = baseUrl+"/appwall/list/";
	public static String adListUrl = baseUrl+"/ad/list/";
	public static String topUsersUrl = baseUrl+"/mobileuser/top/";
	public static String recommendListUrl = baseUrl+"/apprecomend/list/";
	
	private static String cacheDirSuffix = "/gamecacheimages/";


	/**
	 * Linear in level: 15 + 5 × level, so level 3 gives 30 and level 0 gives 15; a null level
	 * throws NullPointerException on unboxing.
	 */
	public static Long calcReward(Long level) {
		Long factor = 5L;
		Long base = 15L;
		return base + factor*level;
	}
	
	/**
	 * Exact negation of calcReward, so level 3 gives -30.
	 */
	public static Long calcPenalty(Long level) {
		Long factor = 5L;
		Long base = 15L;
		return -(base + factor*level);
	}

	public static String getVersionUrl() {
		return versionCheckUrl;
	}
	
	public static String getSaveUserUrl() {
		return saveUserUrl;
	}
	
	public static String getAppwallUrl() {
		return appwallListUrl;
	}
	
	/**
	 * Both branches end in mkdirs, which also creates any missing parent folders; the
	 * existing-folder branch deletes before recreating.
	 */
	public static void ensureCacheDir(Context context)  {
		
		File cacheDir = new File(getCacheDir(context));
		if (cacheDir.exists()) {
			cacheDir.delete();
			cacheDir.mkdirs();
		} else {
			cacheDir.mkdirs();
		}
	}
	
	/**
	 * Returns the absolute destination path on success and null on any IOException, including a
	 * missing cache folder, so callers must handle null.
	 */
	public static String copyIconToCache(Context context) {
		String filename = "icon-512.jpg";
		String path = getCacheDir(context)+filename;
		try {
			copyAsset(context, filename, path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return path;
	}
	
	/**
	 * Returns null if the asset cannot be opened, and also when BitmapFactory cannot decode the
	 * stream.
	 */
	public static Bitmap loadAssetBitmap(Context context,String fileName) {
		AssetManager assetManager = context.getResources()  
                .getAssets();  
        
		InputStream is;
		Bitmap bitmap = null;
		try {
			is = assetManager.open(fileName);
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {	
			e.printStackTrace();
		}
		
	    return bitmap;
	}
	
	/**
	 * Accepts null and logs rather than rethrows a failed close.
	 */
	public static void close(InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	private static void copyAsset(Context context, String filename, String path) throws IOException {
		AssetManager assets = context.getAssets();
		
		// try-with-resources closes both streams even if the copy throws; the input is declared
		// first, so it is closed last.
		try (InputStream in = assets.open(filename);
				OutputStream out = new FileOutputStream(path)) {
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop; an existing file at path is
			// overwritten.
			while ((len = in.read(buf)) > 0){
				out.write(buf, 0, len);
			}
			out.flush();
		}
	}
	
	

	/**
	 * The context is not used; the result is the external storage root followed by the suffix,
	 * ending in a slash so callers can append a filename directly.
	 */
	public static String getCacheDir(Context context) {
		File path = Environment.getExternalStorageDirectory();
		return path.getAbsolutePath() + cacheDirSuffix;
	}
	
	/**
	 * True as soon as any network reports connected; false when there is no ConnectivityManager or
	 * no network info.
	 */
	public static boolean isNetworkAvailable(Activity activity) {
		Context context = activity.getApplicationContext();  
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）  
        ConnectivityManager connectivity = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  
        if (connectivity == null) {  
            return false;  
        } else {  
            // 获取网络连接管理的对象  
            NetworkInfo[] info = connectivity.getAllNetworkInfo();  
            if (info != null) {  
                for (int i = 0; i < info.length; i++) {  
                    if (info[i].isConnected()) {  
                        return true;  
                    }  
                }  
            }  
        }  
        return false;
	}
	
	public static boolean isWifiConnected(Activity activity) {
		ConnectivityManager cm = (ConnectivityManager) activity.getApplicationContext()
		        .getSystemService(Context.CONNECTIVITY_SERVICE);

		// getActiveNetworkInfo is null when no network is active, which counts as not on Wi-Fi.
		NetworkInfo activeNetInfo = cm.getActiveNetworkInfo(); 
		if (activeNetInfo != null 
		        && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}
	
	public static boolean isPackageInstalled(Context context,String pkg) {
        PackageManager pm = context.getPackageManager();  
        List<PackageInfo> packageList = pm.getInstalledPackages(0);  
        
        // Collects every installed package name, then checks membership with an exact,
        // case-sensitive string match.
        List<String> packageNames = new ArrayList<String>();
        if (packageList != null) {  
            for (int i = 0; i < packageList.size(); i++) {  
            	PackageInfo packageInfo = packageList.get(i); 
            	packageNames.add(packageInfo.packageName);
            }  
        }  
        return packageNames.contains(pkg);
	}

	/**
     * 获取唯一标识
     */
	public static String getDeviceUuid(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Prefixing with "" turns a null result into the text "null" instead of throwing, so every
		// hash below has a string to work on.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();

		androidId = "" + android.provider.Settings.Secure.getString(activity.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
		// The Android ID hash fills the high 64 bits and the device ID and SIM serial hashes share
		// the low 64, so the same three inputs give the same UUID string on every call.
		UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());

		return deviceUuid.toString();
	}
	
	/**
	 * Builds a query-string fragment that starts with "&", to be appended to a URL that already
	 * has a query. Each value is replaced by "" when null and then UTF-8 URL-encoded; on
	 * UnsupportedEncodingException the whole result is "".
	 */
	public static String buildDeviceParams(Activity activity) {
		String result = "";
		try {
			TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
			String deviceID = tm.getDeviceId();
			deviceID = deviceID == null ? "" : deviceID;
			deviceID = URLEncoder.encode(deviceID, "UTF-8");
			
		    String mModel = Build.MODEL;
		    String mBrand = Build.BRAND;
		    String mVersion = Build.VERSION.RELEASE;
		    // get screen width/height
	        DisplayMetrics metrics = new DisplayMetrics();  
	        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);  
	        // Width "x" height in pixels, e.g. 1080x1920; the "x" passes through URL encoding
	        // unchanged.
	        String mResolution = "" + metrics.widthPixels+"x"+metrics.heightPixels;
			
			mModel = mModel == null ? "" : mModel;
			mBrand = mBrand == null ? "" : mBrand;
			mVersion = mVersion == null ? "" : mVersion;
			mResolution = mResolution == null ? "" : mResolution;
			String duuid = AppUtils.getDeviceUuid(activity);
			duuid = duuid == null ? "" : duuid;
			
			mModel = URLEncoder.encode(mModel, "UTF-8");
			mBrand = URLEncoder.encode(mBrand, "UTF-8");
			mVersion = URLEncoder.encode(mVersion, "UTF-8");
			mResolution = URLEncoder.encode(mResolution, "UTF-8");
			duuid = URLEncoder.encode(duuid, "UTF-8");
			
			// deviceLocalizedModel carries the brand, deviceModel the model and token the
			// telephony device ID.
			result = "&uuid="+duuid+"&token="+deviceID+"&deviceLocalizedModel="+mBrand+"&deviceModel="+mModel+"&deviceSystemVersion="+mVersion
					+"&deviceSystemName=android"+"&deviceScreen="+mResolution;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
}
