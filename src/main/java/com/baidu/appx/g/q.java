package com.baidu.appx.g;

import android.os.Message;

import java.io.IOException;
import java.io.InputStream;

class q implements Runnable{
	final c a;

	q(c uImageDownloader) {
		a = uImageDownloader;
	}

	@Override
	public void run() {
		try {
			// Runs off the main thread: opens URL b, then posts to k, which starts o.
			InputStream oInput = a.b(a.b);
			if (oInput == null) {
				Message oMsg = new Message();
				oMsg.obj = new Error("DownloadImageMng: connection fail");
				a.k.sendMessage(oMsg);
			}
			else {
				a.g = new d(oInput);
				a.k.sendMessage(a.k.obtainMessage());
			}
		}
		catch(IOException uException) {
			i.a(uException);
			Message oMsg = new Message();
			oMsg.obj = new Error("DownloadImageMng: IOException");
			a.k.sendMessage(oMsg);
		}
	}
	
}
