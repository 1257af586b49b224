/*
 * Tells MenuDrawer which touched views may take a drag themselves: only SeekBars, so sliding one
 * moves its thumb instead of the filter drawer; the position and residual are ignored.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.widget.SeekBar;

/**
 * 筛选抽屉事件过滤
 */
class BuyMenuDrawerTouchFilter implements net.simonvt.menudrawer.MenuDrawer.OnInterceptMoveEventListener {
	final StockOrderBuyActivity activity;
	BuyMenuDrawerTouchFilter(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean isViewDraggable(View view, int x, int y, int residual) {
		return view instanceof SeekBar;
	}
}
