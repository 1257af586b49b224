/*
 * toggleMenu opens a closed drawer and closes an open one, so this single listener both shows and
 * hides the filter.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 筛选按钮单击事件
 */
class BuyFilterClickListener implements OnClickListener {
	final StockOrderBuyActivity activity;
	BuyFilterClickListener(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.menuDrawer.toggleMenu();
	}
}
