/*
 * Ends the pull-to-refresh on the search activity. It does nothing while refreshLayout is null.
 */
package com.app.stockmanagement;

class RefreshRunnable implements Runnable {
    final StockSearchListActivity activity;

    RefreshRunnable(StockSearchListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (this.activity.refreshLayout != null)
            this.activity.refreshLayout.refreshComplete();
    }
}
