/*
 * Reruns the search from scratch: currentPage is set to 0 before searchOrders is called with the
 * list request key.
 */
package com.al.stockorder.sell.activity;

/**
 * 下拉刷新任务<br>
 */

class PullReloadTask implements Runnable {

    final PullReloadHandler handler;

    PullReloadTask(PullReloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.currentPage = 0;
        handler.activity.searchOrders("getsellstockorderlist");
    }
}
