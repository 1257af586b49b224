/*
 * Pull-to-refresh hook for the sell list. The library's default check decides whether a pull may
 * start, and a started refresh posts AgentSellListRefreshRunnable2 to the refresh layout's queue,
 * so the request is queued from the UI thread.
 */
package com.al.index.sortsearch;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AgentSellListRefreshHandler implements PtrHandler {
    final AgentSellListActivity activity;

    AgentSellListRefreshHandler(AgentSellListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshLayout.post(new AgentSellListRefreshRunnable2(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
    }
}
