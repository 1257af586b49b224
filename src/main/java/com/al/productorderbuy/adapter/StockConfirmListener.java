/*
 * Confirm handler for InventoryAdapter's dialog; it runs OrderActionTask2 with the three strings
 * it was built with. From the receive button these are the receive URL, the row index and
 * "recieve", which the task reads as params 0 to 2.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

class StockConfirmListener implements DialogInterface.OnClickListener {

	private final String stockId;
	private final String productOrderId;
	private final String actionType;

	StockConfirmListener(InventoryAdapter adapter, String stockId,
			String productOrderId, String actionType) {
		this.adapter = adapter;
		this.stockId = stockId;
		this.productOrderId = productOrderId;
		this.actionType = actionType;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		OrderActionTask2 task = new OrderActionTask2(adapter, adapter.context,
				adapter.loader);
		task.execute(new String[] { stockId, productOrderId, actionType });
	}
	

	final InventoryAdapter adapter;
}
