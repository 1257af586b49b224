/*
 * Reloads the activity's system messages, tells the adapter to redraw, and then ends the
 * pull-to-refresh animation. The list is updated before the header closes.
 */
package com.app.social;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

class RefreshCompleteRunnable implements Runnable {
    final SystemMesgRefreshHandler owner;
    private final PtrClassicFrameLayout layout;

    RefreshCompleteRunnable(SystemMesgRefreshHandler _owner, PtrClassicFrameLayout _layout) {
        owner = _owner;
        layout = _layout;
    }

    public void run() {
        owner.activity.loadMessages();
        owner.activity.adapter.notifyDataSetChanged();
        layout.refreshComplete();
    }
}
