/*
 * Runnable that calls notifyDataSetChanged on the quote activity's adapter, so the quote list
 * redraws from its current items each time the task runs.
 */
package com.al.stockorder.sell.activity;

/**
 * 刷新适配器<br>
 */
class AdapterRefreshTask implements Runnable {

    final StockOrderSellQuoteActivity activity;

    AdapterRefreshTask(StockOrderSellQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.notifyDataSetChanged();
    }
}
