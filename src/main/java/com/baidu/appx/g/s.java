package com.baidu.appx.g;

/**
 * Holds the one downloader.
 */
class s {
	static final c a = new c();
}
