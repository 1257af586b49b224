/*
 * Dialog button listener that keeps a URL, order id and action tag, and starts an IndentActionTask
 * with these three values when a button is clicked. The activity is passed as both constructor
 * arguments.
 */
package com.al.stockorder.buy.activity;

import android.content.DialogInterface;

/** 闭包 */
class OrderActionConfirmListener implements DialogInterface.OnClickListener {

	final StockOrderBuyDetailActivity activity;

	private final String url;

	private final String orderId;

	private final String action;

	OrderActionConfirmListener(final StockOrderBuyDetailActivity activity, final String url, final String orderId,
			final String action) {
		this.activity = activity;
		this.url = url;
		this.orderId = orderId;
		this.action = action;
	}

	/**
	 * The dialog and the clicked button are not read, so any button this is set on starts the
	 * task.
	 */
	public void onClick(final DialogInterface dialog, final int which) {
		new IndentActionTask(this.activity, this.activity).execute(this.url, this.orderId, this.action);
	}
}
