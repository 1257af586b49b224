/*
 * Toggling rather than closing means a click opens the drawer if it is shut, so this behaves
 * exactly like the filter button's listener.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 筛选关闭按钮单击事件
 */
class BuyListCloseListener implements OnClickListener {
	final StockOrderBuyActivity activity;
	BuyListCloseListener(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.menuDrawer.toggleMenu();
	}
}
