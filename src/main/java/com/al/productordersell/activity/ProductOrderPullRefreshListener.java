/*
 * Pull-to-refresh handler for the order screen. When a pull starts, it posts a
 * ProductOrderPullRefreshTask onto refreshLayout's message queue, and that task resets paging and
 * runs loadOrders. A pull is allowed only when the library's default check finds the content can
 * be pulled down.
 */
package com.al.productordersell.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ProductOrderPullRefreshListener implements PtrHandler {

    final ProductOrderSellActivity activity;

    ProductOrderPullRefreshListener(ProductOrderSellActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshLayout.post(new ProductOrderPullRefreshTask(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                     View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
