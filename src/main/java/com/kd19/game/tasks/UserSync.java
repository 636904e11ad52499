package com.kd19.game.tasks;

import android.app.Activity;
import android.util.Log;

import com.kd19.game.caibase.R;
import com.kd19.game.support.AppUtils;

import org.json.JSONObject;

/**
 * Sends this device (AppUtils.buildDeviceParams) to the save-user URL, off the main thread.
 */
public class UserSync implements Runnable {
	final Activity activity;

	public UserSync(Activity activity) {
		this.activity = activity;
	}

	public void load() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			// buildDeviceParams reads the device id, which newer Android may refuse
			String url = AppUtils.getSaveUserUrl() + "?app=" + activity.getString(R.string.app_ename)
					+ AppUtils.buildDeviceParams(activity);
			JSONObject json = new JSONObject(ConfigLoader.get(url));
			Log.v("UserSync", "result:" + json.optInt("result"));
		} catch (Exception e) {
			Log.e("UserSync", "user not sent", e);
		}
	}
}
