/*
 * Reloads the normal order list by setting currentPage back to 0 and then calling loadPage, so the
 * request runs with the page counter reset.
 */
package com.al.stockorder.sell.activity;

/**
 * 执行下拉刷新任务<br>
 */

class PullRefreshTask implements Runnable {

    final PullRefreshHandler handler;

    PullRefreshTask(PullRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.currentPage = 0;
        handler.activity.loadPage("getsellstockorderlist");
    }
}
