/*
 * Positive-button handler for SendingOrderAdapter's confirm dialog. It holds the endpoint URL, row
 * index string and action chosen by OrderActionListener. On click it starts an OrderStatusTask
 * with those three as parameters, in that order.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final SendingOrderAdapter adapter;
    private final String url;
    private final String position;
    private final String action;

    ConfirmDialogListener(SendingOrderAdapter adapter, String url, String position, String action) {
        this.adapter = adapter;
        this.url = url;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderStatusTask orderStatusTask = new OrderStatusTask(adapter, adapter.context);
        orderStatusTask.execute(url, position, action);

    }
}
