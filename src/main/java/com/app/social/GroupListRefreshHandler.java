/*
 * Pull-to-refresh handler for the group list. A pull is allowed only when the library's default
 * check finds the content at its top. Starting a refresh posts a task that rebuilds the list.
 */
package com.app.social;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GroupListRefreshHandler implements PtrHandler {


    final GroupListActivity activity;


    private final PtrClassicFrameLayout layout;

    GroupListRefreshHandler(GroupListActivity a, PtrClassicFrameLayout l) {
        activity = a;
        layout = l;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Posting with a 1 ms delay runs the rebuild from the layout's message queue instead of
        // inside the refresh callback.
        layout.postDelayed(new GroupListRefreshTask(this, layout), 1);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
