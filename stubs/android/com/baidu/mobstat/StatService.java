/*
 * Stand-in for the Baidu statistics SDK's StatService (the SDK is not served by a public registry):
 * it keeps, per page, how often it was resumed and the time it was last shown, and reports nothing.
 */
package com.baidu.mobstat;

import java.util.HashMap;
import java.util.Map;

public class StatService {
	private static final Map<String, Integer> visits = new HashMap<String, Integer>();
	private static final Map<String, Long> shownSince = new HashMap<String, Long>();
	private static final Map<String, Long> timeShown = new HashMap<String, Long>();

	private StatService() {
	}

	/** Starts a page visit. */
	public static synchronized void onResume(Object page) {
		String name = page.getClass().getName();
		Integer n = visits.get(name);
		visits.put(name, n == null ? 1 : n + 1);
		shownSince.put(name, System.currentTimeMillis());
	}

	/** Ends the page visit that onResume started. */
	public static synchronized void onPause(Object page) {
		String name = page.getClass().getName();
		Long since = shownSince.remove(name);
		if (since != null) {
			Long total = timeShown.get(name);
			timeShown.put(name, (total == null ? 0L : total) + System.currentTimeMillis() - since);
		}
	}
}
