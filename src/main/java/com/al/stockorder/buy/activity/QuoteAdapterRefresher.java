/*
 * Tells the quote activity's adapter its data changed so the visible rows rebuild; it is a
 * Runnable so it can be posted to the UI thread.
 */
package com.al.stockorder.buy.activity;

class QuoteAdapterRefresher implements Runnable {
	final StockOrderBuyQuoteActivity activity;
	QuoteAdapterRefresher(StockOrderBuyQuoteActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		activity.adapter.notifyDataSetChanged();
	}
}
