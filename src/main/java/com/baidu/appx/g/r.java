package com.baidu.appx.g;

import android.os.Handler;
import android.os.Message;

class r extends Handler{
	
	final c a;
		
	r(c uImageDownloader) {
		super();
		a = uImageDownloader;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(msg.obj instanceof Error) {
			a.a((Error)msg.obj, null);
			
		}
		else {
			(new Thread(a.h)).start();
		
		}
	}

}
