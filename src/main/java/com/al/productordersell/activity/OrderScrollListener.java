/*
 * Drives the order list's position overlay and its paging. onScroll updates the counter, and
 * onScrollStateChanged shows the overlay during a drag. Once the list stops on its last row, it
 * loads the next page through loadOrders, or through searchOrders when searchMode is not 0.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * The overlay shows the last visible position + 1 capped at totalRow, e.g. 25 of 20 shows "20/20". It
 * shows only while the user drags.
 */
class OrderScrollListener implements AbsListView.OnScrollListener {

	final ProductOrderSellActivity activity;

	OrderScrollListener(ProductOrderSellActivity activity) {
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
				// This is reached only when the list is longer than the screen and its last row is
				// visible, so a list that fits on screen never pages. The loading flag blocks a
				// second request while it is set, and currentPage below totalPage stops requests
				// past the end; for example, page 3 of 3 loads nothing.
				if (!activity.loading && activity.currentPage < activity.totalPage) {
					activity.loading = true;
					if (activity.searchMode == 0) {
						activity.loadOrders("getsellorderlist");
					} else {
						activity.searchOrders("getsellorderlist");
					}
				}
			}
		}
	}

}
