/*
 * Reloads the inquiry list from page one by setting "currentPage" in the activity's params map to
 * "1" and queuing the search request on the thread pool.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class RefreshRequestRunner implements Runnable {
	final InquiryRefreshHandler listener;
	RefreshRequestRunner(InquiryRefreshHandler listener) {
		this.listener = listener;
	}
	@Override
	public void run() {
		// InquiryScrollListener writes this same map entry when it requests later pages.
		listener.activity.params.put("currentPage", "1");
		ThreadPool.execute(new Thread(
				new HttpRequestTask(
					new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_index/inquirysearchInquery.htmls").toString(),
					2,
					listener.activity.params,
					"r_007",
					0)));
	}
}
