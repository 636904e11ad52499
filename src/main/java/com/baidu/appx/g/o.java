/*
 * Worker body that r starts: it passes g and the current URL b to c.a, then posts to handler i on
 * success or an Error to handler k on IOException.
 */
package com.baidu.appx.g;

import android.os.Message;

import java.io.IOException;

class o implements Runnable{
	final c a;

	o(c uImageDownloader) {
		a = uImageDownloader;
	}

	@Override
	public void run() {
		try {
			a.a(a.g, a.b);
			a.i.sendMessage(a.i.obtainMessage());
		}
		catch(IOException uException) {
			uException.printStackTrace();
			Message oMsg = new Message();
			oMsg.obj = new Error("DownloadImageMng: IOException");
			a.k.sendMessage(oMsg);
		}
	}
	
}
