/*
 * Runs on its own thread. It fetches the list with ConfigLoader.get and turns each item into a row
 * of COLUMNS values. Only after every item is read does it delete the old app_walls rows and
 * insert the new ones, so a failed fetch or parse leaves the old rows untouched.
 */
package com.kd19.game.tasks;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.kd19.game.caibase.R;
import com.kd19.game.database.DbHelper;
import com.kd19.game.support.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the app wall list from the app wall URL, off the main thread, and replaces the rows of
 * app_walls with it (AppWallManager reads them).
 */
public class AppWallLoader implements Runnable {
	/**
	 * Serves both as the JSON keys read from each item and as the table's column names, in the
	 * order of the insert's placeholders.
	 */
	static final String[] COLUMNS = { "name", "platform", "platform_name", "app_id", "app_secret",
			"dev_id", "screen_app_id", "screen_app_secret", "screen_game_point", "screen_game_subject",
			"open_inner", "app", "type", "version_number", "sortby", "screen_status", "status" };

	final Activity activity;

	public AppWallLoader(Activity activity) {
		this.activity = activity;
	}

	public void load() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			String url = AppUtils.getAppwallUrl() + "?app=" + activity.getString(R.string.app_ename);
			JSONArray list = new JSONObject(ConfigLoader.get(url)).getJSONArray("list");
			List<String[]> rows = new ArrayList<String[]>();
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				String[] row = new String[COLUMNS.length];
				for (int c = 0; c < COLUMNS.length; c++) {
					// A missing key becomes an empty string.
					row[c] = item.optString(COLUMNS[c]);
				}
				rows.add(row);
			}
			String marks = "?";
			// One placeholder per column: 17 columns give "?" plus 16 ",?".
			for (int c = 1; c < COLUMNS.length; c++) {
				marks += ",?";
			}
			String sql = "insert into app_walls (" + TextUtils.join(",", COLUMNS) + ") values (" + marks + ")";
			DbHelper database = new DbHelper(activity);
			database.execSQL("delete from app_walls", null);
			for (String[] row : rows) {
				database.execSQL(sql, row);
			}
			database.close();
		} catch (Exception e) {
			Log.e("AppWallLoader", "app walls not loaded", e);
		}
	}
}
