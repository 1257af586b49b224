package com.app.common.util;

/**
 * HttpRequestTask posts its form as "k=v&" text without URL-encoding. A form decoder reads '%'
 * and '+' as escapes, so replaceError sends them escaped (%25, %2B); recoverErrorChar turns such
 * escapes in a reply back into the characters.
 */
public class CheckWord {
	private static final CheckWord instance = new CheckWord();

	public static CheckWord getInstance() {
		return instance;
	}

	public String replaceError(String text) {
		return text.replace("%", "%25").replace("+", "%2B");
	}

	public String recoverErrorChar(String text) {
		return text.replace("%2B", "+").replace("%25", "%");
	}
}
