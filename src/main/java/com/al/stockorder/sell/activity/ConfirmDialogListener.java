/*
 * Dialog confirm listener that starts a new StockOrderSellDetailTask on every click, with the
 * stored url, indent id and action in that order. The id of the clicked button is ignored.
 */
package com.al.stockorder.sell.activity;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {
  private final String indentId;
  private final String action;
  private final String url;
  final StockOrderSellDetailActivity activity;

  ConfirmDialogListener(StockOrderSellDetailActivity activity, String url, String indentId, String action) {
    this.activity = activity;
    this.url = url;
    this.indentId = indentId;
    this.action = action;
  }

  public void onClick(DialogInterface dialog, int id) {
    StockOrderSellDetailTask taskWrapper = new StockOrderSellDetailTask(activity, activity);
    taskWrapper.execute(new String[] {url, indentId, action});

  }
}
