/*
 * Loads older messages for the current friend, starting from the activity's last message id, then
 * ends the pull-to-refresh. refreshComplete runs only after loadHistory returns.
 */
package com.app.social;

import in.srain.cube.views.ptr.PtrFrameLayout;

class LoadHistoryRunnable implements Runnable {
    final ChatRefreshHandler owner;

    private final PtrFrameLayout layout;

    LoadHistoryRunnable(ChatRefreshHandler owner, PtrFrameLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public void run() {
        owner.activity.loadHistory(owner.activity.friendAccount, owner.activity.lastMessageId);
        layout.refreshComplete();
    }
}
