package com.app.common.util;

/**
 * Plain text of the server's HTML-marked fields: company names (which may carry markup) and
 * specs ("a|<span>b</span>&nbsp;"), whose "|" segments are shown separated by spaces.
 */
public class TextUtil2 {

	/** Markup dropped, entities made plain, "|" segments joined by spaces; null gives "". */
	public static String format(String text) {
		if (text == null || text.equals("null")) {
			return "";
		}
		return text.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").replace("&gt;", ">")
				.replace("&lt;", "<").replace("&amp;", "&").replace('|', ' ');
	}

	public static String formatSpec(String text) {
		return format(text);
	}

	public static String formatText(String text) {
		return format(text);
	}

	public static String clean(String text) {
		return format(text);
	}

	public static String cleanText(String text) {
		return format(text);
	}

	public static String stripTags(String text) {
		return format(text);
	}

	public static String normalize(String text) {
		return format(text).trim();
	}

	/** A company name without its markup, trimmed. */
	public static String formatName(String name) {
		return format(name).trim();
	}

	public static String formatCompanyName(Object name) {
		return formatName(name == null ? null : name.toString());
	}

	public static String trimName(String name) {
		return formatName(name);
	}
}
