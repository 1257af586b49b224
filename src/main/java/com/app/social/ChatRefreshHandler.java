/*
 * Connects the pull-to-refresh frame to loading older chat history. A pull is allowed only when
 * the content can be pulled down, which the library's default check decides. A started refresh
 * posts LoadHistoryRunnable, which loads history and then ends the refresh.
 */
package com.app.social;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ChatRefreshHandler implements PtrHandler {
    final OneToOneChatActivity activity;

    private final PtrFrameLayout layout;

    ChatRefreshHandler(OneToOneChatActivity activity, PtrFrameLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // Posting with a 1 ms delay runs the load on the layout's thread after onRefreshBegin has
        // returned.
        layout.postDelayed(new LoadHistoryRunnable(this, layout), 1);
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
