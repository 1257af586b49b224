/*
 * Loads the next page of the company capacity list when the user stops scrolling at the bottom. It
 * sends the shared requestParams with "currentPage" set to one past the activity's current page.
 */
package com.al.index.usercenter;

import android.widget.AbsListView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class CapacityScrollListener implements AbsListView.OnScrollListener {
	final CompanyCapacityListActivity activity;
	CapacityScrollListener(CompanyCapacityListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The list must be idle, longer than the rows on screen, and showing its last item. This
		// keeps a short list that fits on screen from triggering loads.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getChildCount() < view.getCount()&& view
				.getLastVisiblePosition() == view.getCount() - 1) {
			// With currentPage 1 and totalPage 3, this sends "2". currentPage itself is not
			// changed here.
			if(activity.currentPage < activity.totalPage){
				activity.requestParams.put("currentPage", (activity.currentPage + 1) + "");
				ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
						+ "android_companycenter/companycapacityList.htmls",
						2, activity.requestParams, "com_capacity", 0,
						activity, activity.handler, activity));
			}
		}
	}
}
