/*
 * Runs on the Timer's thread and only posts the activity's refreshRunnable to the static
 * uiHandler, so the refresh work runs there.
 */
package com.al.inquiryrelease.activity;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    final InquiryReleaseActivity activity;

    RefreshTimerTask(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InquiryReleaseActivity.uiHandler.post(this.activity.refreshRunnable);
    }
}
