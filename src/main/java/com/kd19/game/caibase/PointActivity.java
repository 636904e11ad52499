/*
 * Sets up the level screen. onCreate reads the selected level from the intent's gamePoint extra,
 * the user's reached level from SettingsStore and the total level count from SubjectDataManager,
 * then wires the back and play buttons.
 */
package com.kd19.game.caibase;

import android.os.Bundle;
import android.widget.Button;

public class PointActivity extends com.kd19.game.caibase.BaseActivity {

	private void setupButtons() {
		Button backButton = (Button) findViewById(R.id.point_backBtn);
		backButton.setOnClickListener(new PointBackClickListener(this));
		Button playButton = (Button) findViewById(R.id.point_playButtion);
		playButton.setOnClickListener(new PointPlayClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point);
		Bundle extras = getIntent().getExtras();
		selectedPoint = extras.getInt("gamePoint");
		currentPoint = com.kd19.game.support.SettingsStore.getUserGamePoint(this);
		totalPoints = com.kd19.game.database.SubjectDataManager.getInstance(this).getMaxAllPoint();
		setupButtons();
		initViews();
	}

	private void initViews() {
	}

	/**
	 * These defaults hold only until onCreate overwrites all three.
	 */
	int currentPoint = 1;
	int totalPoints = 100;
	int selectedPoint = 1;
}
