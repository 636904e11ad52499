package com.baidu.appx.g;

/**
 * Told once per download: the error (null on success), the URL and the cache file's path.
 */
public interface c$a {
	void a(Error uError, String usUrl, String usPath);
}
