/*
 * When run, ends the refresh layout's pull-to-refresh state, so its header can close.
 */
package com.al.inquiryrelease.activity;

class RefreshCompleteRunnable implements Runnable {
    final InquiryReleaseActivity activity;

    RefreshCompleteRunnable(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshLayout.refreshComplete();
    }
}
