/*
 * Runs on its own thread: get fetches the reply, fill copies its version and adswitch objects into
 * AppConfig and AdSwitch, and SettingsStore.saveServerConfig stores both. AppWallLoader and
 * UserSync reuse get for their own requests.
 */
package com.kd19.game.tasks;

import android.app.Activity;
import android.util.Log;

import com.kd19.game.caibase.R;
import com.kd19.game.model.AdSwitch;
import com.kd19.game.model.AppConfig;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SettingsStore;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the app's settings and ad switches from the version URL, off the main thread, and
 * stores them with SettingsStore.saveServerConfig.
 */
public class ConfigLoader implements Runnable {
	final Activity activity;

	public ConfigLoader(Activity activity) {
		this.activity = activity;
	}

	public void load() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			String url = AppUtils.getVersionUrl() + "?app=" + activity.getString(R.string.app_ename);
			JSONObject json = new JSONObject(get(url));
			AppConfig config = new AppConfig();
			AdSwitch adswitch = new AdSwitch();
			// getJSONObject throws when a key is missing, so nothing is saved unless both objects
			// are present.
			fill(config, json.getJSONObject("version"));
			fill(adswitch, json.getJSONObject("adswitch"));
			SettingsStore.saveServerConfig(activity, config, adswitch);
		} catch (Exception e) {
			Log.e("ConfigLoader", "config not loaded", e);
		}
	}

	/** Sets each public field from the JSON value of the same name. */
	static void fill(Object target, JSONObject json) throws IllegalAccessException {
		// getFields lists the public fields, inherited ones too. Every field that isn't an int is
		// given a string, so targets may hold only int and String fields.
		for (Field field : target.getClass().getFields()) {
			if (field.getType() == int.class) {
				// A missing or non-numeric key gives 0.
				field.setInt(target, json.optInt(field.getName()));
			} else {
				field.set(target, json.optString(field.getName()));
			}
		}
	}

	/** HTTP GET; the body as UTF-8 text. */
	static String get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// With both timeouts at 10 s, a stalled server fails the call instead of holding the
		// thread.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// Any status other than 200 becomes an IOException, which the callers' catch
				// blocks log.
				throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// Runs on success and on every throw, so the connection is closed either way.
			conn.disconnect();
		}
	}
}
