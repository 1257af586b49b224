/*
 * Posted through uiHandler by RefreshTimerTask. It closes the menu opened in onCreate, stops the
 * timer, and then enables menu item clicks.
 */
package com.app.capacity;

class ListReadyRunnable implements Runnable {
   ListReadyRunnable(CapacityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.menuDrawer.closeMenu();
        this.activity.refreshTimer.cancel();
        this.activity.menuListView.setOnItemClickListener(this.activity.itemClickListener);
    }

    final CapacityManagerActivity activity;
}
