/*
 * Confirm handler for the yes/no dialog from BuyOrderAdapter.showConfirmDialog: it keeps the three
 * strings it was built with and, on click, starts an OrderActionTask3 on the adapter's context
 * with them in the order received.
 */
package com.al.productorderbuy.adapter;

import android.content.DialogInterface;

class AgreeConfirmListener implements DialogInterface.OnClickListener {

    private final String orderId;
    private final String position;
    private final String actionType;

    /**
     * The arguments arrive as URL, row index and action word, and are passed on in that same order
     * as the task parameters.
     */
    AgreeConfirmListener(BuyOrderAdapter adapter, String actionURL,
	    String position, String orderId) {

	this.adapter = adapter;
	this.orderId = actionURL;
	this.position = position;
	this.actionType = orderId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
	new OrderActionTask3(adapter, adapter.context)
		.execute(new String[] { orderId, position, actionType });
    }

    final BuyOrderAdapter adapter;

}
