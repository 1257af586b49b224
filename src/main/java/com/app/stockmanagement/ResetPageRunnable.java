/*
 * Sets pageNumber to zero and reloads the list, reaching the activity through the
 * PullRefreshHandler that posted it.
 */
package com.app.stockmanagement;

class ResetPageRunnable implements Runnable {

    final PullRefreshHandler pullHandler;

    ResetPageRunnable(PullRefreshHandler pullHandler) {
        this.pullHandler = pullHandler;
    }

    @Override
    public void run() {

        pullHandler.activity.pageNumber  = 0;
        pullHandler.activity.loadStockPage();

    }

}
