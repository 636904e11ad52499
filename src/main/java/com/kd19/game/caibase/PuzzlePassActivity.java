/*
 * Shows the outcome of one answered item from the extras PuzzleHomeActivity puts in its Bundle: a
 * correct or wrong header, the right answer, the beat percentage, the level, the coin change and
 * an optional description. It then wires the share, next and back buttons and shows a screen ad.
 * Missing strings become "", and the coin text becomes "0".
 */
package com.kd19.game.caibase;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kd19.game.ads.AppWallManager;

public class PuzzlePassActivity extends BaseActivity {
	private String levelText = "";
	String subjectIdText = "";
	String passImagePath = "";
	private String passDescription = "";
	String passHelpText = "";
	private String passResultText = "";
	private String rightResultText = "";
	private String passCoin = "0";
	private boolean isRight = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An exception anywhere in this block, such as a launch with no extras, ends the remaining
		// setup silently; the ad call below still runs.
		try {
			setContentView(R.layout.puzzle_pass);
			Bundle bd = this.getIntent().getExtras();
			String beatStr = bd.getString("beatprec");
			levelText = bd.getString("gamePoint");
			subjectIdText = bd.getString("subjectid");
			passResultText = bd.getString("resulttext");
			passImagePath = bd.getString("imagefullpath");
			passDescription = bd.getString("description");
			// The bundle built by PuzzleHomeActivity has no helptext key, so from that caller this
			// ends as "".
			passHelpText = bd.getString("helptext");
			rightResultText = bd.getString("rightResultText");
			passCoin = bd.getString("pass_coin");
			isRight = bd.getBoolean("isRight");

			if (beatStr == null)
				beatStr = "";
			if (levelText == null)
				levelText = "";
			if (passResultText == null)
				passResultText = "";
			if (passImagePath == null)
				passImagePath = "";
			if (passDescription == null)
				passDescription = "";
			if (passHelpText == null)
				passHelpText = "";
			if (rightResultText == null)
				rightResultText = "";
			if (passCoin == null)
				passCoin = "0";

			// beatStr is shown as received, already formatted to two decimals by the caller.
			final Button btn = (Button) findViewById(R.id.pass_medal);
			btn.setText(" \u60a8\u5df2\u51fb\u8d25 " + beatStr + "% "
					+ "\u7684\u73a9\u5bb6");

			final TextView tvHeadTitle = (TextView) findViewById(R.id.pass_headtitle);
			if (isRight) {
				tvHeadTitle.setText("\u2713 \u7b54\u6848\u6b63\u786e");
				tvHeadTitle.setTextColor(Color.GREEN);
			} else {
				tvHeadTitle.setText("\u2715 \u7b54\u6848\u9519\u8bef");
				tvHeadTitle.setTextColor(Color.RED);
			}

			final TextView tvRightResult = (TextView) findViewById(R.id.pass_rightResult);
			tvRightResult.setText(rightResultText);

			final ScrollView sv = (ScrollView) findViewById(R.id.pass_descr_ScrollView);
			final TextView descrText = (TextView) findViewById(R.id.pass_descr);
			// An empty description hides the whole scroll area.
			if (!"".equals(passDescription)) {
				// Two line breaks are inserted before every occurrence of the marker, so each one
				// starts its own paragraph.
				passDescription = passDescription.replaceAll("\u3010\u51fa\u81ea\u3011",
						"\n\n\u3010\u51fa\u81ea\u3011");
				descrText.setText(passDescription);
				sv.setVisibility(View.VISIBLE);
			} else {
				descrText.setText("");
				sv.setVisibility(View.GONE);
			}

			final Button btnlevel = (Button) findViewById(R.id.pass_level);
			btnlevel.setText(levelText);
			
			final Button btn_coin = (Button) findViewById(R.id.pass_medal_coin);
			// The same passCoin value is labelled as a gain when the answer was right and as a
			// loss when it was wrong; no sign is added or removed here.
			if (isRight)
				btn_coin.setText(" \u5956\u52b1\uff1a+ " + passCoin
						+ " \u4e2a\u91d1\u5e01");
			else {
				btn_coin.setText(" \u51cf\u5c11\uff1a" + passCoin
						+ " \u4e2a\u91d1\u5e01");
			}

			final Button btn_share = (Button) findViewById(R.id.pass_share);
			btn_share.setOnClickListener(new PuzzlePassShareClickListener(this));
			final Button btn_next = (Button) findViewById(R.id.pass_next);
			btn_next.setOnClickListener(new PuzzlePassConfirmClickListener(this));
			final Button btn_goback = (Button) findViewById(R.id.pass_goback);
			btn_goback.setOnClickListener(new PuzzlePassCloseClickListener(this));

		} catch (Exception e) {
		}
		showScreenAd();
	}

	/**
	 * Shows the screen ad for this level and subject. Failures are ignored so the screen still opens.
	 */
	private void showScreenAd() {
		try {
			AppWallManager.getInstance(this).showScreen(levelText, subjectIdText);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
