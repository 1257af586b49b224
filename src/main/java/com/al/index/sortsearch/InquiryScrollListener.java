/*
 * Drives scroll feedback and paging for the inquiry list. While the user drags, a mask view shows
 * a "current/total" counter. When scrolling stops on the last row, the next page is requested. The
 * activity's loading flag blocks overlapping requests, and its params map carries the page number.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.AbsListView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

class InquiryScrollListener implements AbsListView.OnScrollListener {
	final InquiryListActivity activity;
	InquiryScrollListener(InquiryListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Shows the last visible position + 1 capped at allRow. With allRow 20 and position
		// 25, it reads "20/20".
		activity.maskView.setText(new StringBuilder(
				String.valueOf(view.getLastVisiblePosition() + 1 > activity.allRow ? activity.allRow : view.getLastVisiblePosition() + 1)).append("/")
				.append(activity.allRow).toString());
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.maskView.setVisibility(View.VISIBLE);
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.maskView.setVisibility(View.GONE);
		}
		// Load the next page once the list has come to rest on its last item
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Both checks must hold: the list has more items than child views, and its last item
			// is visible. For example, with 20 items and rows 12 to 19 on screen, position 19
			// equals 20 - 1.
			if (view.getChildCount() < view.getCount() && view.getLastVisiblePosition() == view.getCount() - 1) {
				if (!activity.loading && activity.currentPage < activity.totalPage) {
					activity.loading = true;
					// Only the request parameter moves forward, so currentPage 2 sends "3";
					// currentPage itself is not changed here.
					activity.params.put("currentPage", new StringBuilder(String.valueOf(activity.currentPage + 1)).toString());
					ThreadPool.execute(new Thread(
							new HttpRequestTask(
								new StringBuilder(String.valueOf(AppConfig.baseUrl)).append("android_index/inquirysearchInquery.htmls").toString(),
								2,
								activity.params,
								"p_007",
								0,
								activity,
								activity.handler,
								activity)));
				}
			}
		}
	}
}
