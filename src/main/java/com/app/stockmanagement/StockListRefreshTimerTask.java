/*
 * A timer task that does no UI work on the timer's thread; it only posts the activity's
 * refreshRunnable to the static uiHandler.
 */
package com.app.stockmanagement;

import java.util.TimerTask;

/**
 * 现货库存: 刷新定时器 【UITask】
 */
class StockListRefreshTimerTask extends TimerTask {

    final StockListActivity activity;

    StockListRefreshTimerTask(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        StockListActivity.uiHandler.post(activity.refreshRunnable);
    }
}
