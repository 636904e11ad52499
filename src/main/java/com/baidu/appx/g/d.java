package com.baidu.appx.g;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream of the running download, handed from q to o.
 */
class d extends FilterInputStream {

	d(InputStream uInput) {
		super(uInput);
	}

}
