/*
 * Dialog button listener whose click does nothing; it only keeps the activity it was built with.
 */
package com.al.stockorder.sell.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
  final StockOrderSellDetailActivity activity;

  CancelDialogListener(StockOrderSellDetailActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {}
}
