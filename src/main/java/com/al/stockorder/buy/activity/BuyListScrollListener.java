/*
 * Drives the buy list's position overlay and its paging. While the list scrolls it shows
 * "n/totalRow". When the user stops at the last row and more pages remain, it fetches the next
 * page through the list or search request, depending on filterMode.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import java.util.Map;

/**
 * 列表滚动监听器
 */
class BuyListScrollListener implements OnScrollListener {
	final StockOrderBuyActivity activity;
	BuyListScrollListener(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onScroll(AbsListView v, int start, int visible, int total) {
		int f = 0;
		if (activity.orders.size() > 0 && v.getLastVisiblePosition() > 0) {
			// Reads the belongindex of the item one before the last visible position and stays 0
			// for an empty list; e.g. last visible position 10 reads orders.get(9), and a
			// belongindex of 9 with totalRow 50 shows "9/50".
			f = (Integer) ((Map) activity.orders.get(v.getLastVisiblePosition() - 1)).get("belongindex");
		}
		// Values above totalRow are clamped, so 60 with totalRow 50 shows "50/50".
		activity.overlayView.setText((f > activity.totalRow ? activity.totalRow : f) + "/" + activity.totalRow);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView v, int state) {
		// 滚动中
		if (state == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			activity.overlayView.setVisibility(View.VISIBLE);
		} else if (state == OnScrollListener.SCROLL_STATE_IDLE) {// 滚动停止
			activity.overlayView.setVisibility(View.GONE);
		}
		// Paging needs the idle state, a list longer than its visible children and the last row on
		// screen; a list that fits on screen never pages.
		if (state == OnScrollListener.SCROLL_STATE_IDLE && v.getChildCount() < v.getCount() && v.getLastVisiblePosition() == v.getCount() - 1) {
			if (!activity.loading) {
				if (activity.currentPage < activity.totalPage) {
					// loading is raised before the request so further idle events at the bottom do
					// not start a second fetch while this one is open.
					activity.loading = true;
					if (activity.filterMode == 0) {
						activity.loadOrders("getbuystockorderlist");
					} else {
						activity.searchOrders("getbuystockorderlist");
					}
				}
			}
		}
	}
}
