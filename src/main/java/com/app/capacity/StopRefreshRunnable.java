/*
 * Ends the pull-to-refresh animation after a response, but only when the loaded page is page one.
 */
package com.app.capacity;

class StopRefreshRunnable implements Runnable {
    StopRefreshRunnable(CapacityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentPage == 1)
            this.activity.refreshLayout.refreshComplete();
    }

    final CapacityManagerActivity activity;
}
