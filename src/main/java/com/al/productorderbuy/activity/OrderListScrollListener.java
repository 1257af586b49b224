/*
 * Drives the scroll position overlay and next-page loading for the order list.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class OrderListScrollListener implements OnScrollListener {
	
	final ProductOrderBuyActivity activity;
	
	OrderListScrollListener(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Shows the last visible row number over totalRow, capped at totalRow, e.g. last position
		// 19 with totalRow 15 shows 15/15.
		activity.overlayView.setText((view.getLastVisiblePosition() + 1 > activity.totalRow
			? activity.totalRow : view.getLastVisiblePosition() + 1) + "/" + activity.totalRow);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.overlayView.setVisibility(View.VISIBLE);
		} else if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			activity.overlayView.setVisibility(View.GONE);
		}
		// Loads the next page only when scrolling stops on the last row, the rows overflow the
		// screen, no load is running and pages remain; isLoading is set first so repeated idle
		// events do not start a second request.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE && view.getChildCount() < view.getCount()
			&& view.getLastVisiblePosition() == view.getCount() - 1
			&& !activity.isLoading && activity.currentPage < activity.totalPage) {
			// 到达底部，进行翻页处理
			activity.isLoading = true;
			// loadMode 0 pages the plain list; any other mode pages the search results.
			if (activity.loadMode == 0) {
				activity.loadOrders("getbuyorderlist");
			} else {
				activity.searchOrders("getbuyorderlist");
			}
		}
	}
}
