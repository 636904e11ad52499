/*
 * Runs on the Timer thread and forwards the grant to ShareHelper's handler as message 1, so the
 * toasts and button updates happen on the handler's thread.
 */
package com.kd19.game.support;

import android.os.Message;

import java.util.TimerTask;

class ShareTimerTask extends TimerTask {

	@Override
	public void run() {

        Message message = new Message();
        message.what = 1;
        ShareHelper.timerHandler.sendMessage(message);
	}

}
