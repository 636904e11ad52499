// Stand-in for the Baidu ads banner: not the vendor's SDK. A plain coloured strip with the word
// "AD" that reports onAdReady and onAdShow to its listener once it is attached to a window.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AdView extends TextView {
	private AdViewListener listener;

	public AdView(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(0xFF3A7BD5);
		int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	/** The screen is gone: no more reports to its listener. */
	public void destroy() {
		listener = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onAdReady(this);
			Map<String, Object> info = new HashMap<String, Object>();
			info.put("type", "banner");
			info.put("text", getText().toString());
			listener.onAdShow(new JSONObject(info));
		}
	}
}
