/*
 * Drives the goods-van list's overlay and paging. The overlay shows during a drag and hides when
 * scrolling stops. When scrolling stops on the last row of a list longer than the screen, the next
 * page is loaded.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * The overlay shows the last visible position + 1 capped at totalRow, e.g. 25 with totalRow 20 shows
 * "20/20".
 */
class VanScrollListener implements AbsListView.OnScrollListener {

	final ProductOrderGoodsVanActivity activity;

	VanScrollListener(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int start, int visible, int count) {
		activity.overlayView.setText(new StringBuilder().append((view.getLastVisiblePosition() + 1 > activity.totalRow ? activity.totalRow : view.getLastVisiblePosition() + 1)).append("/").append(activity.totalRow));
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.overlayView.setVisibility(View.VISIBLE);
		} else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			activity.overlayView.setVisibility(View.GONE);
		}
		// 当不滚动时
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// 判断是否滚动到底部
			if ((view.getChildCount() < view.getCount()) && (view.getLastVisiblePosition() == view.getCount() - 1)) {
				// loading prevents overlapping loads, and currentPage below totalPage stops
				// requests after the last page; for example, with 2 of 2 pages loaded, nothing
				// more is fetched.
				if (!activity.loading && activity.currentPage < activity.totalPage) {
					activity.loading = true;
					activity.loadGoodsVanList();
				}
			}
		}
	}

}
