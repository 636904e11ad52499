package com.baidu.appx.g;

/**
 * Asks for a location fix on the thread it is posted to.
 */
class t implements Runnable {

	@Override
	public void run() {
		h.d();
	}

}
