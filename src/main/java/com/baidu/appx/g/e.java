package com.baidu.appx.g;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class e {

	/**
	 * The base folder for caches: the context's cache dir.
	 */
	static String a(Context uContext) {
		return uContext.getCacheDir().getAbsolutePath();
	}

	/**
	 * Writes the stream to the file at sPath, creating its folders, and closes both.
	 */
	static void a(String sPath, InputStream uInput) throws IOException {
		OutputStream oOutput = null;
		try {
			File oFile = new File(sPath);
			oFile.getParentFile().mkdirs();
			oOutput = new FileOutputStream(oFile);
			byte[] buffer = new byte[4096];
			int count;
			while ((count = uInput.read(buffer)) != -1) {
				oOutput.write(buffer, 0, count);
			}
		}
		finally {
			uInput.close();
			if (oOutput != null) {
				oOutput.close();
			}
		}
	}

}
