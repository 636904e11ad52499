package com.kd19.game.caibase;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.kd19.game.support.SoundPlayer;

class InputClickListener implements OnClickListener {
    final HomeActivity activity;

    InputClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SoundPlayer.playSound("enter");
        Button inputBtn = (Button) v;
        String letter = inputBtn.getText() != null ? inputBtn.getText().toString() : "";
        // An empty slot, or a hinted one (disabled and greyed), stays as it is.
        if ("".equals(letter) || !inputBtn.isEnabled()) {
            return;
        }
        // As returnWrongLetters does: the slot is emptied and back to white, and the first hidden
        // select button with the same text is shown again.
        inputBtn.setText("");
        inputBtn.setTextColor(Color.WHITE);
        for (int s = 0; s < 24; s++) {
            Button selectBtn = (Button) activity.findViewById(activity.selectIdBase + s);
            if (selectBtn != null && selectBtn.getVisibility() == View.INVISIBLE && selectBtn.getText() != null
                    && letter.equals(selectBtn.getText().toString())) {
                selectBtn.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
