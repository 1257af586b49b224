/*
 * Loads the next news page when the list comes to rest on its last row. It uses the activity's
 * page counters and canLoadMore flag so that only one request runs at a time.
 */
package com.al.tradenews;

import android.widget.AbsListView;

/**
 * 滚动到底部时加载下一页
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final TradeNewsActivity activity;

	LoadMoreScrollListener(TradeNewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Fires only if the list holds more rows than it shows and the last row is visible, so
			// a list that fits on one screen never pages.
			if (view.getChildCount() < view.getCount() && (view.getLastVisiblePosition() == view.getCount() - 1)) {
				if (this.activity.currentPage < this.activity.totalPages && this.activity.canLoadMore) {
					// TradeNewsLoader sets canLoadMore back to true after showing results.
					// Argument 2 appends rows, because only 1 clears the list.
					this.activity.canLoadMore = false;
					this.activity.currentPage++;
					new TradeNewsLoader(this.activity, true).execute(new Integer[] { 2 });
				}
			}
		}
	}
}
