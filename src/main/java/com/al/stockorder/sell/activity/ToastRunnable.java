/*
 * Shows a short toast with the stored message, using the application context rather than the
 * activity itself.
 */
package com.al.stockorder.sell.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
  private final String message;
  final StockOrderSellDetailActivity activity;

  ToastRunnable(StockOrderSellDetailActivity activity, String message) {
    this.activity = activity;
    this.message = message;
  }

  public void run() {
    Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }
}
