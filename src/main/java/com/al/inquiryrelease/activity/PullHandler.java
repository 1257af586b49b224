/*
 * Links the pull-to-refresh frame to the inquiry screen. A pull may start only when the library's
 * default check passes. A refresh that has begun posts an InquiryListRefreshTask to the refresh
 * layout's queue.
 */
package com.al.inquiryrelease.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullHandler implements PtrHandler {
    final InquiryReleaseActivity activity;

    PullHandler(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The task gets this handler and not the activity, and reaches the activity through the
        // activity field.
        this.activity.refreshLayout.post(new InquiryListRefreshTask(this));
    }
}
