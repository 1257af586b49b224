/*
 * Runnable posted by ProductOrderPullLoadListener. It first sets the activity's currentPage back
 * to 0 and then reruns searchOrders with the sell-order list request, so the search starts from
 * the first page.
 */
package com.al.productordersell.activity;

class ProductOrderPullLoadTask implements Runnable {

    final ProductOrderPullLoadListener listener;

    ProductOrderPullLoadTask(ProductOrderPullLoadListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.currentPage = 0;
        listener.activity.searchOrders("getsellorderlist");
    }
}
