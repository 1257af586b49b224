/*
 * Runnable that calls refreshComplete on the activity's pull-to-refresh layout, ending its current
 * refresh.
 */
package com.al.stockorder.sell.activity;

/**
 * 结束刷新任务<br>
 */
class StopRefreshTask implements Runnable {

    final StockOrderSellActivity activity;

    StopRefreshTask(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.refreshComplete();
    }
}
