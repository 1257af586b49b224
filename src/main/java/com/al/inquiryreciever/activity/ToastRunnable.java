/*
 * Shows activity.statusMessage through activity.toaster when run; callers set statusMessage first
 * and then post it to uiHandler.
 */
package com.al.inquiryreciever.activity;

class ToastRunnable implements Runnable {
    final InquiryRecieverQuoteActivity activity;

    ToastRunnable(InquiryRecieverQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toaster.show(activity.statusMessage);
    }
}
