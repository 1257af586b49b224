/*
 * Runnable posted by ProductOrderPullRefreshListener. It sets the activity's currentPage back to 0
 * before calling loadOrders with the sell-order list request, so the load starts from the first
 * page.
 */
package com.al.productordersell.activity;

class ProductOrderPullRefreshTask implements Runnable {

    final ProductOrderPullRefreshListener listener;

    ProductOrderPullRefreshTask(ProductOrderPullRefreshListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.currentPage = 0;
        listener.activity.loadOrders("getsellorderlist");
    }
}
