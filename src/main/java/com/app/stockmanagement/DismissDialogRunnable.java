/*
 * Closes the activity's menu drawer and cancels its refreshTimer, so that timer stops firing once
 * this runs.
 */
package com.app.stockmanagement;

/**
 * 现货库存: 隐藏下拉弹窗
 */
class DismissDialogRunnable implements Runnable {

    final StockListActivity activity;

    DismissDialogRunnable(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.menuDrawer.closeMenu();
        activity.refreshTimer.cancel();

    }

}
