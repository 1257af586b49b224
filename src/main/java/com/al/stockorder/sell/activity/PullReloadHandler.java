/*
 * Pull-to-refresh handler used for search results. A pull is allowed only when the library's
 * default check says the content can be pulled down, and a started refresh posts a PullReloadTask
 * to the refresh layout, so the search reload runs after this callback returns.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 搜索结果的下拉刷新处理器<br>
 */

class PullReloadHandler implements PtrHandler {

    final StockOrderSellActivity activity;

    PullReloadHandler(StockOrderSellActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        activity.refreshLayout.post(new PullReloadTask(this));
    }
}
