/*
 * Runnable that closes the activity's side menu, cancels its clockTimer and sets the activity's
 * itemClickListener as menuList's item click listener.
 */
package com.al.productordersell.activity;

class ProductOrderRefreshDoneTask implements Runnable {

    final ProductOrderSellActivity activity;

    ProductOrderRefreshDoneTask(ProductOrderSellActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.menuDrawer.closeMenu();
        // 重置状态，并停止计时器
        activity.clockTimer.cancel();
        activity.menuList.setOnItemClickListener(activity.itemClickListener);
    }
}
