/*
 * Loads the next page of company products when scrolling stops at the end of the list. It fires
 * only when the list is longer than the screen, the last row is visible and activity.currentPage
 * is below activity.totalPage. It then sends the same stock list request as the sort and stock
 * filter listeners, with the page advanced by one.
 */
package com.al.index.usercenter;

import android.widget.AbsListView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

/**
 * 公司产品列表滚动监听
 */
class ProductListScrollListener implements AbsListView.OnScrollListener {
	final CompanyProductListActivity activity;

	ProductListScrollListener(CompanyProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// If every row already fits on screen, there is nothing more to scroll to, so no page
			// is requested.
			if (view.getChildCount() < view.getCount()) {
				if (view.getLastVisiblePosition() == view.getCount() - 1) {
					// 获取产品列表
					if (activity.currentPage < activity.totalPage) {
						// For example, currentPage 2 of totalPage 5 requests page "3";
						// activity.currentPage itself is not changed here.
						activity.requestParams.put("currentPage", (activity.currentPage + 1)
								+ "");
						ThreadPool.execute(new HttpRequestTask(
								AppConfig.baseUrl
										+ "android_companycenter/companystocksList.htmls",
								2, activity.requestParams,
								"com_pro", 0,
								activity, activity.handler,
								activity));
					}
				}
			}
		}
	}
}
