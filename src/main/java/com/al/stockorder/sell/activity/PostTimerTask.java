/*
 * Timer task that, on each tick, posts the activity's pendingRunnable to the shared static
 * handler, so that work leaves the Timer thread and runs on the handler's thread.
 */
package com.al.stockorder.sell.activity;

import java.util.TimerTask;

/**
 * 定时任务循环<br>
 */
class PostTimerTask extends TimerTask {

    final StockOrderSellActivity activity;

    PostTimerTask(StockOrderSellActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        StockOrderSellActivity.handler
                .post(activity.pendingRunnable);
    }
}
