/*
 * Links the pull-to-refresh layout to the stock list. A pull is allowed only when the content can
 * be pulled down, and starting a refresh posts a ResetPageRunnable that reloads from page zero.
 */
package com.app.stockmanagement;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 现货库存: 设置下拉刷新功能
 */
class PullRefreshHandler implements in.srain.cube.views.ptr.PtrHandler {

    final StockListActivity activity;

    PullRefreshHandler(StockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

        activity.refreshLayout.post(new ResetPageRunnable(this));

    }

}
