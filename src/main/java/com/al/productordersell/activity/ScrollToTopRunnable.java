/*
 * Scrolls the stock-item screen's ScrollView, found by R.id.scroll, back to its top-left corner.
 */
package com.al.productordersell.activity;

import android.widget.ScrollView;

import com.app.R;

class ScrollToTopRunnable implements Runnable {

	final ProductOrderSellStockItemActivity activity;

	ScrollToTopRunnable(ProductOrderSellStockItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ScrollView scrollView = (ScrollView) activity.findViewById(R.id.scroll);
		scrollView.scrollTo(0, 0);
	}

}
