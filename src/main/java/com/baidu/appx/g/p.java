/*
 * Ends the running job of c: an Error payload ends it with no path, and any other message ends it
 * with the cache path rebuilt from b and c.
 */
package com.baidu.appx.g;

import android.os.Handler;
import android.os.Message;

class p extends Handler{
	
	final c a;
		
	p(c uImageDownloader) {
		super();
		a = uImageDownloader;
	}

	@Override
	public void handleMessage(Message msg) {
		if(msg.obj instanceof Error) {
			a.a((Error)msg.obj, null);
			
		}
		else {
			a.a((Error) null, a.a(a.b, a.c));
		}
	}

}
