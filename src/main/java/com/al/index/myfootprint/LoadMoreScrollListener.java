/*
 * Asks for the next page once scrolling stops at the last row; the reply, tagged "attention", is
 * appended by AttentionResultRunnable.
 */
package com.al.index.myfootprint;

import android.widget.AbsListView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final MyAttentionCompanyActivity activity;

	LoadMoreScrollListener(MyAttentionCompanyActivity activity) {
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when the list overflows the screen (fewer child views than rows), the last
		// row is visible and pages remain; with totalPages 3 and currentPage 1 it requests page 2.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getChildCount() < view.getCount()
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& activity.currentPage < activity.totalPages) {
			activity.currentPage = activity.currentPage + 1;
			Map params = new HashMap();
			params.put("currentPage", activity.currentPage + "");
			// The product sort is sent only after one has been chosen.
			if (activity.company != null) params.put("productSort", activity.company.getId() + "");
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_companycenter/companyattentionCompany.htmls",
					2, params, "attention",
					1, activity,
					activity.handler, activity));
		}
	}
}
