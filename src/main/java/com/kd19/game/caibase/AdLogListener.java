/*
 * Logs every ad view callback at warning level with an empty tag and a message naming the event,
 * leaving the screen untouched.
 */
package com.kd19.game.caibase;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;

import org.json.JSONObject;

class AdLogListener implements AdViewListener {
    final Activity activity;

    AdLogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClick(JSONObject info) {
        // Calls info.toString() directly, so a null info would throw here; onAdShow has the same
        // shape.
        Log.w("", "onAdClick " + info.toString());
    }

    @Override
    public void onAdFailed(String reason) {
        Log.w("", "onAdFailed " + reason);
    }

    @Override
    public void onAdReady(AdView adView) {
        Log.w("", "onAdReady " + adView);
    }

    @Override
    public void onAdShow(JSONObject info) {
        Log.w("", "onAdShow " + info.toString());
    }

    @Override
    public void onAdSwitch() {
        Log.w("", "onAdSwitch");
    }
}
