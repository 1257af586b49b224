/*
 * Runnable that shows the detail activity's errorMessage through its session object once a parse
 * failure has set that message.
 */
package com.al.productordersell.activity;

/**
 * 异常处理与更新
 * **/
class SellDetailUpdater implements Runnable {
    final ProductOrderSellDetailActivity activity;

    SellDetailUpdater(ProductOrderSellDetailActivity outer) {
        activity = outer;
    }

    @Override
    public void run() {
        activity.session.show(activity.errorMessage);
    }
}
