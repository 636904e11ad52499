/*
 * Launches the app from its manifest after TestEnv.reset and checks the launcher screen: starting
 * coins, version label, hidden centre layout and the category picker. The picker's buttons take
 * ids buttonIdBase plus the category's index.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd19.game.TestEnv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	@Before
	public void setUp() throws Exception {
		TestEnv.reset();
	}

	@Test
	public void launcherShowsCoinsVersionAndCategoryPicker() throws Exception {
		CaiBaseActivity main = (CaiBaseActivity) TestEnv.launch().get();
		// A fresh start shows 2000 coins, the amount PuzzleTest counts from.
		assertEquals("2000", ((Button) main.findViewById(R.id.userScoreBut)).getText().toString());
		assertEquals("v1.0", ((TextView) main.findViewById(R.id.main_version)).getText().toString());
		assertEquals(View.GONE, main.findViewById(R.id.main_center_layout).getVisibility());
		LinearLayout picker = (LinearLayout) main.findViewById(R.id.main_category_layout);
		assertEquals(View.VISIBLE, picker.getVisibility());
		// word and puzzle share a row (narrow icons), more has a row of its own (wide icon)
		assertEquals(2, picker.getChildCount());
		for (int i = 0; i < main.categories.size(); i++) {
			// Each category must have a button with a click listener.
			assertTrue(main.findViewById(main.buttonIdBase + i).hasOnClickListeners());
		}
		assertEquals("word", main.categories.get(0).get("category"));
		// Three categories; PuzzleTest opens index 1, puzzle.
		assertEquals(3, main.categories.size());
	}
}
