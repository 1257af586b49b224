package com.app.common.util;

import java.security.MessageDigest;

/**
 * MD5 of a text (UTF-8) in lower-case hex: the form the server keeps passwords in
 * (D(D(password)+username)) and the app compares cached data by.
 */
public class DigestUtil {

	public static String digest(String text) {
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : md5) {
				hex.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
