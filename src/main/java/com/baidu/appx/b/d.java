package com.baidu.appx.b;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class d {

	/**
	 * A stable file name for the bytes: their MD5 in hex.
	 */
	public static String b(byte[] uBytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(uBytes);
			StringBuilder sName = new StringBuilder();
			for (byte b : digest) {
				sName.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sName.toString();
		}
		catch (NoSuchAlgorithmException uException) {
			throw new IllegalStateException(uException);
		}
	}

}
