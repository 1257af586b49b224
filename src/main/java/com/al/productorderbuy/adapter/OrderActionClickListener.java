/*
 * Positive button of an order-action confirmation dialog, holding the URL, row position and action
 * text for one OrderActionTask.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

//确认订单操作
class OrderActionClickListener implements DialogInterface.OnClickListener {
	final ProductOrderBuyAdapter owner;
	private final String url;
	private final String position;
	private final String action;

	OrderActionClickListener(ProductOrderBuyAdapter adapter, String url, String position, String action) {
		this.owner = adapter;
		this.url = url;
		this.position = position;
		this.action = action;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		//在弹出交易确认的对话框中，提交
		OrderActionTask orderActionTask = new OrderActionTask(owner, owner.context);
		// Each click starts a new task, passing URL, position and action in the order its
		// doInBackground reads them.
		orderActionTask.execute(new String[]{url, position, action});
	}
}
