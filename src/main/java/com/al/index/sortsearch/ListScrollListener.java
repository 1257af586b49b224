/*
 * Shows a position counter while the company list is dragged, and loads the next page when
 * scrolling stops at the last row.
 */
package com.al.index.sortsearch;

import android.view.View;
import android.widget.AbsListView;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

class ListScrollListener implements AbsListView.OnScrollListener {
	final CompanyListActivity activity;

	ListScrollListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	/**
	 * For example, last visible position 9 with 50 rows shows 10/50, and position 19 with 15 rows
	 * shows 15/15.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Counter text is "last/allRow", with the last visible position + 1 capped at allRow.
		activity.maskView.setText(new StringBuilder()
				.append(view.getLastVisiblePosition() + 1 > activity.allRow ? activity.allRow
						: view.getLastVisiblePosition() + 1).append("/")
				.append(activity.allRow).toString());
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The counter appears only during a touch drag and is hidden when idle; a fling leaves its
		// visibility as it was.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.maskView.setVisibility(View.VISIBLE);
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.maskView.setVisibility(View.GONE);
		}

		// Paging needs all three conditions: scrolling has stopped, the list holds more rows than
		// are on screen, and the last row is visible.
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& view.getChildCount() < view.getCount()
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// For example, currentPage 2 of totalPage 5 stores "3" as the requested page. This
			// request is tagged index_com_list rather than r_001.
			if (activity.currentPage < activity.totalPage
					&& activity.dataReady) {
				AppConfig.pageCache.put(
						"currentPage",
						new StringBuilder().append(activity.currentPage + 1)
								.toString());
				new Thread(new HttpRequestTask(new StringBuilder()
						.append(AppConfig.baseUrl)
						.append("android_index/capacitysearchCapacity.htmls")
						.toString(), 2, AppConfig.pageCache,
						"index_com_list", 0, activity, activity.handler,
						activity)).start();
			}
		}
	}
}
