// Stand-in for the Baidu ads banner listener: not the vendor's SDK; the events the stand-in
// AdView reports.
package com.baidu.mobads;

import org.json.JSONObject;

public interface AdViewListener {
	void onAdClick(JSONObject info);

	void onAdFailed(String reason);

	void onAdReady(AdView adView);

	void onAdShow(JSONObject info);

	void onAdSwitch();
}
