/*
 * Reloads the first page of search results by resetting currentPage and submitting an r_001
 * request to the shared ThreadPool. Unlike the filter and tab requests, the task is built without
 * the activity and its handler.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class RefreshRunnable implements Runnable {
	final PullRefreshListener owner;

	RefreshRunnable(PullRefreshListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		AppConfig.pageCache.put("currentPage", "1");
		ThreadPool
				.execute(new HttpRequestTask(
						new StringBuilder()
								.append(AppConfig.baseUrl)
								.append("android_index/capacitysearchCapacity.htmls")
								.toString(), 2, AppConfig.pageCache, "r_001",
						0));
	}
}
