/*
 * Ends the refresh state of the activity's pull-to-refresh layout by calling refreshComplete.
 */
package com.app.stockmanagement;

class RefreshCompleteRunnable implements Runnable {

    final StockListActivity activity;

    RefreshCompleteRunnable(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.refreshLayout.refreshComplete();

    }
}
