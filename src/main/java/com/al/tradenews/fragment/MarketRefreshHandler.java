/*
 * Connects the market price pull-to-refresh to MarketRefreshTask, and allows the pull only when
 * the library's default check says the content can be pulled down.
 */
package com.al.tradenews.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MarketRefreshHandler implements PtrHandler {
    final TradePriceFragment fragment;

    MarketRefreshHandler(TradePriceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The reload is posted to the layout's message queue so that the AsyncTasks it starts are
        // executed from the main thread.
        fragment.refreshLayout.post(new MarketRefreshTask(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
