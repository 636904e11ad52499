/*
 * Presents the level-cleared screen. onCreate copies the launching intent's extras into fields,
 * using an empty string for each missing one, writes them into the layout's buttons and texts, and
 * attaches the share and next listeners. It finally asks AppWallManager to show a screen ad keyed
 * by the level and subject. closeScreenAd releases that ad under the same level and subject pair,
 * so both fields must already hold the values onCreate set before it is called.
 */
package com.kd19.game.caibase;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

public class PassActivity extends com.kd19.game.caibase.BaseActivity {
	private String gamePoint = "";
	String subjectId = "";
	String imageFullPath = "";
	private String description = "";
	String helpText = "";

	/**
	 * Shows the screen ad that AppWallManager holds for this level and subject; it wires no views.
	 */
	private void showScreenAd() {
		com.kd19.game.ads.AppWallManager appWallManager = com.kd19.game.ads.AppWallManager.getInstance(this);
		appWallManager.showScreen(gamePoint, subjectId);
	}

	/**
	 * Passes the same gamePoint and subjectId pair that showScreenAd used, so it refers to the ad
	 * shown in onCreate.
	 */
	final void closeScreenAd() {
		com.kd19.game.ads.AppWallManager appWallManager = com.kd19.game.ads.AppWallManager.getInstance(this);
		appWallManager.closeScreen(gamePoint, subjectId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pass);
		Bundle extras = getIntent().getExtras();
		String beatPercent = extras.getString("beatprec");
		gamePoint = extras.getString("gamePoint");
		subjectId = extras.getString("subjectid");
		String rightResult = extras.getString("resulttext");
		imageFullPath = extras.getString("imagefullpath");
		description = extras.getString("description");
		helpText = extras.getString("helptext");
		// Each null extra becomes an empty string, so the setText calls and the description check
		// below never see null.
		if (beatPercent == null) {
			beatPercent = "";
		}
		if (gamePoint == null) {
			gamePoint = "";
		}
		if (rightResult == null) {
			rightResult = "";
		}
		if (imageFullPath == null) {
			imageFullPath = "";
		}
		if (description == null) {
			description = "";
		}
		if (helpText == null) {
			helpText = "";
		}
		Button medalButton = (Button) findViewById(R.id.pass_medal);
		medalButton.setText(" 您已击败 " + beatPercent + "% 的玩家");
		TextView resultText = (TextView) findViewById(R.id.pass_rightResult);
		resultText.setText(rightResult);
		ScrollView scroll = (ScrollView) findViewById(R.id.pass_descr_ScrollView);
		TextView descriptionText = (TextView) findViewById(R.id.pass_descr);
		// An empty description hides the whole scroll area with GONE, so it takes no space.
		// Otherwise every 【出自】 marker is moved two lines down so that it starts its own paragraph.
		if (!"".equals(description)) {
			description = description.replaceAll("【出自】", "\n\n【出自】");
			descriptionText.setText(description);
			scroll.setVisibility(View.VISIBLE);
		} else {
			descriptionText.setText("");
			scroll.setVisibility(View.GONE);
		}
		Button levelButton = (Button) findViewById(R.id.pass_level);
		levelButton.setText(gamePoint);
		Button rewardButton = (Button) findViewById(R.id.pass_medal_coin);
		rewardButton.setText(" 奖励：+ " + com.kd19.game.support.AppUtils.commentReward + " 个金币");
		Button shareButton = (Button) findViewById(R.id.pass_share);
		shareButton.setOnClickListener(new PassShareClickListener(this));
		Button nextButton = (Button) findViewById(R.id.pass_next);
		nextButton.setOnClickListener(new PassNextClickListener(this));
		showScreenAd();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
