/*
 * Checks a tapped answer option in the puzzle screen. The button's label is compared with the
 * activity's correctAnswer, and the outcome, along with the correct answer, is passed to
 * showPassResult.
 */
package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.kd19.game.support.SoundPlayer;

class PuzzleHomeButtonClickListener implements OnClickListener {
    final PuzzleHomeActivity activity;

    PuzzleHomeButtonClickListener(PuzzleHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            SoundPlayer.playSound("enter");
            // Assumes the clicked view is a Button; any other view type throws ClassCastException,
            // which the catch below prints and ignores.
            Button button = (Button) v;
            String optionText = "";
            if (button.getText() != null) {
                optionText = button.getText().toString();
            }
            // A blank option is ignored after the sound has already played; the match is exact and
            // case-sensitive, so "Cat" does not equal "cat".
            if ("".equals(optionText)) {
                return;
            } else {
                if (optionText.equals(activity.correctAnswer)) {
                    activity.showPassResult(true, activity.correctAnswer);
                } else {
                    activity.showPassResult(false, activity.correctAnswer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
