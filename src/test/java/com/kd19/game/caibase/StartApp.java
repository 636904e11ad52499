/*
 * All the work happens in start, which waits until three things have arrived (a user on the
 * server, openScreen in the preferences and at least one app wall row) before it prints the sync
 * result and walks the decor view tree with print.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kd19.game.TestEnv;
import com.kd19.game.database.DbHelper;

import gameapi.GameApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The README's start command (mvn -q test -Dtest=StartApp), not a test: runs the game server
 * stand-in on 127.0.0.1, starts the launcher activity from the manifest under Robolectric, waits
 * for its server sync and prints what the start screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		GameApiServer server = TestEnv.reset();
		System.out.println("game server stand-in: " + server.url());
		Activity main = TestEnv.launch().get();
		SharedPreferences prefs = main.getSharedPreferences("USER_INFO", 0);
		DbHelper db = new DbHelper(main);
		// Up to 100 rounds of 100 ms, about 10 s; the loop only ends early when all three
		// conditions hold together.
		for (int i = 0; i < 100 && (server.getUsers().isEmpty() || !prefs.contains("openScreen")
				|| db.query("select name from app_walls", null).isEmpty()); i++) {
			Thread.sleep(100);
		}
		// Idles the main looper so that anything the loaders posted to it has run before the
		// screen is printed.
		shadowOf(getMainLooper()).idle();
		System.out.println("server sync: config openScreen=" + prefs.getInt("openScreen", 0) + " openQiucai="
				+ prefs.getInt("openQiucai", 0) + ", app walls " + db.query("select name from app_walls", null)
				+ ", users kept by the server " + server.getUsers().keySet());
		System.out.println("start screen of " + main.getClass().getSimpleName() + ":");
		print((CaiBaseActivity) main, main.getWindow().getDecorView(), "  ");
		db.close();
		server.stop();
	}

	/**
	 * Prints the visible view tree one line per view, each depth indented two more spaces; any
	 * invisible or gone view is skipped together with its whole subtree.
	 */
	private static void print(CaiBaseActivity main, View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String line = view.getClass().getSimpleName();
		int id = view.getId();
		// Category buttons have ids buttonIdBase + index, so the index picks the category row
		// whose name is printed.
		if (id >= main.buttonIdBase && id < main.buttonIdBase + main.categories.size()) {
			line += " category " + main.categories.get(id - main.buttonIdBase).get("categoryname");
		} else if (id != View.NO_ID && (id >>> 24) == 0x7f) {
			line += " #" + view.getResources().getResourceEntryName(id);
		}
		if (view instanceof TextView) {
			line += " \"" + ((TextView) view).getText() + "\"";
		}
		// Image views show their image; other views show their background, which is named only if
		// Robolectric recorded the resource it was created from.
		Drawable picture = view instanceof ImageView ? ((ImageView) view).getDrawable() : view.getBackground();
		if (picture != null && shadowOf(picture).getCreatedFromResId() > 0) {
			line += " [" + view.getResources().getResourceEntryName(shadowOf(picture).getCreatedFromResId()) + "]";
		}
		// Layouts without an id are not printed themselves, but their children still are.
		if (!(view instanceof ViewGroup) || id != View.NO_ID) {
			System.out.println(indent + line);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(main, ((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
