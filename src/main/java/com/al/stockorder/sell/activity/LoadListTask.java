/*
 * Runnable that hands the sell activity's stored message to its user session's show method; the
 * message field is read when the task runs, not when it is built.
 */
package com.al.stockorder.sell.activity;

/**
 * 把活动保存的消息交给会话对象处理<br>
 */
class LoadListTask implements Runnable {

    final StockOrderSellActivity activity;

    LoadListTask(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.userSession
                .show(activity.message);
    }
}
