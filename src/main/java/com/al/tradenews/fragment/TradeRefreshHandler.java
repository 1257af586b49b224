/*
 * Connects the trade news pull-to-refresh to TradeRefreshTask, and allows the pull only when the
 * library's default check says the content can be pulled down.
 */
package com.al.tradenews.fragment;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TradeRefreshHandler implements PtrHandler {
    final TradeNewsFragment fragment;

    TradeRefreshHandler(TradeNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Posting runs the reload on the main thread, where the AsyncTask has to be executed.
        fragment.refreshLayout.post(new TradeRefreshTask(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
