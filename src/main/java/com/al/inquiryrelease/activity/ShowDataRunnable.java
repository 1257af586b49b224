/*
 * When run, passes the activity's message field to session.show, reading the field at that moment
 * and not when the task was built.
 */
package com.al.inquiryrelease.activity;

class ShowDataRunnable implements Runnable {
    final InquiryReleaseActivity activity;

    ShowDataRunnable(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.session.show(this.activity.message);
    }
}
