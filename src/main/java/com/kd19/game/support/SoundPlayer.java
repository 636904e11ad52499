/*
 * Plays the game's sounds through static state. init loads the four click sounds into a pool keyed
 * by name, startLoopMusic builds the looping music player when first needed, and playFile or
 * playAsset replace the single subject player. init calls release first, so calling init again
 * drops the old pool. Before init or after release, sounds is empty and appContext is null, so
 * playSound and startLoopMusic return without doing anything.
 */
package com.kd19.game.support;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The game's sounds: click sounds from a SoundPool, the looping background music (raw musicloop)
 * and one player for the subject audio. Everything is a no-op until init.
 */
public class SoundPlayer {

	private static Context appContext = null;
	private static SoundPool soundPool = null;
	private static Map<String, Integer> sounds = new HashMap<String, Integer>();
	private static MediaPlayer loopPlayer = null;
	private static MediaPlayer player = null;

	public static void init(Context context) {
		release();
		appContext = context.getApplicationContext();
		// At most four pool sounds play at once.
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		for (String name : new String[] { "cancel", "coin", "enter", "haha" }) {
			int resId = rawId(name);
			// getIdentifier gives 0 for a missing resource, so such names stay out of sounds and
			// playSound ignores them.
			if (resId != 0) {
				sounds.put(name, soundPool.load(appContext, resId, 1));
			}
		}
	}

	private static int rawId(String name) {
		return appContext.getResources().getIdentifier(name, "raw", appContext.getPackageName());
	}

	public static void playSound(String name) {
		Integer soundId = sounds.get(name);
		// The sounds lookup runs first, so while sounds is empty SettingsStore is never asked with
		// a null context.
		if (soundId != null && SettingsStore.isSoundOn(appContext)) {
			soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
		}
	}

	public static void startLoopMusic() {
		if (appContext == null || !SettingsStore.isMusicLoopOn(appContext)) {
			return;
		}
		if (loopPlayer == null) {
			// null when the sound can't be prepared
			loopPlayer = MediaPlayer.create(appContext, rawId("musicloop"));
			if (loopPlayer == null) {
				return;
			}
			loopPlayer.setLooping(true);
		}
		if (!loopPlayer.isPlaying()) {
			loopPlayer.start();
		}
	}

	public static void pauseLoopMusic() {
		if (loopPlayer != null && loopPlayer.isPlaying()) {
			loopPlayer.pause();
		}
	}

	public static void startMusic() {
		startLoopMusic();
	}

	public static void stopMusic() {
		if (loopPlayer != null) {
			// Releasing and nulling the player makes the next startLoopMusic build a new one,
			// unlike pauseLoopMusic, which keeps the player for resuming.
			loopPlayer.stop();
			loopPlayer.release();
			loopPlayer = null;
		}
	}

	public static void playFile(Context context, String path) {
		try {
			newPlayer().setDataSource(path);
			startPlayer();
		} catch (Exception e) {
			Log.e("SoundPlayer", "playFile " + path, e);
		}
	}

	public static void playAsset(Context context, String assetPath) {
		try (AssetFileDescriptor afd = context.getAssets().openFd(assetPath)) {
			newPlayer().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			startPlayer();
		} catch (Exception e) {
			Log.e("SoundPlayer", "playAsset " + assetPath, e);
		}
	}

	private static MediaPlayer newPlayer() {
		// Only one subject player exists at a time: the previous one is released before a new one
		// is made.
		stop();
		player = new MediaPlayer();
		return player;
	}

	private static void startPlayer() throws IOException {
		// prepare blocks until the source is ready; if it throws, player stays set and the next
		// stop releases it.
		player.prepare();
		player.start();
	}

	public static void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public static void onLeaveHome() {
		stop();
	}

	public static void release() {
		stop();
		stopMusic();
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		sounds.clear();
		appContext = null;
	}
}
