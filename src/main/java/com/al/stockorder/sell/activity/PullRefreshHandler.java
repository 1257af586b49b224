/*
 * Pull-to-refresh handler for the normal order list. A pull is allowed only when the library's
 * default check says the content can be pulled down, and a started refresh posts a PullRefreshTask
 * to the refresh layout, so the reload runs from the layout's message queue after this callback
 * returns.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 下拉刷新监听器<br>
 */

class PullRefreshHandler implements PtrHandler {

    final StockOrderSellActivity activity;

    PullRefreshHandler(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        activity.refreshLayout.post(new PullRefreshTask(this));
    }
}
