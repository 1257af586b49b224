package com.app.common.util;

import java.util.Random;

/**
 * Random letters and digits.
 */
public class RandomUtils {
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final Random random = new Random();

	/** A random string of minLength to maxLength characters. */
	public static String randomString(int minLength, int maxLength) {
		int length = minLength + random.nextInt(maxLength - minLength + 1);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < length; i++) {
			text.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		return text.toString();
	}
}
