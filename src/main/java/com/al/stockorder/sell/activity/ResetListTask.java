/*
 * Runnable that closes the menu drawer, cancels the activity's timer and puts the activity's item
 * click listener back on the menu list; a cancelled Timer cannot schedule further tasks.
 */
package com.al.stockorder.sell.activity;

/**
 * 重新设置列表<br>
 */
class ResetListTask implements Runnable {

    final StockOrderSellActivity activity;

    ResetListTask(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.menuDrawer.closeMenu();
        activity.timer.cancel();
        activity.menuList
                .setOnItemClickListener(activity.itemClickListener);
    }
}
