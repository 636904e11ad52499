package com.kd19.game;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.kd19.game.ads.AppWallManager;
import com.kd19.game.database.DbHelper;
import com.kd19.game.database.SubjectDataManager;
import com.kd19.game.support.AppUtils;
import com.kd19.game.support.SoundPlayer;
import com.kd19.game.support.ImageLoader;
import com.kd19.game.support.ShareHelper;

import gameapi.GameApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.TimerTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * What each test starts from: the app's process-wide singletons closed and forgotten and a pending
 * share payment cancelled, as in a new process, and the app pointed at a new game server stand-in
 * on 127.0.0.1.
 */
public final class TestEnv {
	public static GameApiServer server;

	public static GameApiServer reset() throws Exception {
		for (Class<?> c : new Class<?>[] { SubjectDataManager.class, AppWallManager.class }) {
			Field instance = c.getDeclaredField("instance");
			instance.setAccessible(true);
			for (Field f : c.getDeclaredFields()) {
				if (f.getType() == DbHelper.class && instance.get(null) != null) {
					f.setAccessible(true);
					((DbHelper) f.get(instance.get(null))).close();
				}
			}
			instance.set(null, null);
		}
		TimerTask share = ReflectionHelpers.getStaticField(ShareHelper.class, "shareTimerTask");
		if (share != null) {
			share.cancel();
		}
		SoundPlayer.release();
		ImageLoader.cache.clear();
		if (server != null) {
			server.stop();
		}
		server = GameApiServer.start(0);
		AppUtils.versionCheckUrl = server.url() + "/version/check/";
		AppUtils.saveUserUrl = server.url() + "/saveMobileuser/";
		AppUtils.appwallListUrl = server.url() + "/appwall/list/";
		return server;
	}

	/**
	 * Starts the app as Android does: the launcher activity from the manifest, with the
	 * permissions the manifest asks for granted.
	 */
	public static ActivityController<? extends Activity> launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String[] permissions = app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
		shadowOf(app).grantPermissions(permissions);
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}
}
