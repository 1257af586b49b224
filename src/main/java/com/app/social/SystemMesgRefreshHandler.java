/*
 * Handles pull-to-refresh for the system message list. A pull is allowed only when the library's
 * default check says the content can be pulled down. Each refresh posts a RefreshCompleteRunnable
 * with a 1 ms delay.
 */
package com.app.social;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SystemMesgRefreshHandler implements PtrHandler {
    final SystemMesgListActivity activity;
    private final PtrClassicFrameLayout ptrLayout;

    SystemMesgRefreshHandler(SystemMesgListActivity _activity, PtrClassicFrameLayout _ptrLayout) {
        activity = _activity;
        ptrLayout = _ptrLayout;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Posting the runnable lets onRefreshBegin return first; the reload and refreshComplete
        // run on a later pass of the message loop.
        ptrLayout.postDelayed(new RefreshCompleteRunnable(this, ptrLayout), 1);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
