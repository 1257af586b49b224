/*
 * Pull-to-refresh hook for the buy list. The library's default check decides whether a pull may
 * start, and a started refresh posts AgentBuyListRefreshRunnable onto the refresh layout's queue
 * rather than running it inline.
 */
package com.al.index.sortsearch;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AgentBuyListRefreshHandler implements PtrHandler {
    final AgentBuyListActivity activity;

    AgentBuyListRefreshHandler(AgentBuyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.refreshLayout.post(new AgentBuyListRefreshRunnable(this));
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
