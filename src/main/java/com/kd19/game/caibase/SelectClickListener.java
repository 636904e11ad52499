package com.kd19.game.caibase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.kd19.game.support.SoundPlayer;

class SelectClickListener implements OnClickListener {
    final HomeActivity activity;

    SelectClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        // The letter goes into the first empty input slot and its button is hidden (INVISIBLE,
        // so the row does not shift). With every slot filled the tap does nothing.
        for (int i = 0; i < activity.answer.length(); i++) {
            Button inputBtn = (Button) activity.findViewById(activity.inputIdBase + i);
            if (inputBtn != null && (inputBtn.getText() == null || "".equals(inputBtn.getText().toString()))) {
                inputBtn.setText(((Button) v).getText());
                v.setVisibility(View.INVISIBLE);
                activity.checkAnswer();
                return;
            }
        }
    }
}
