/*
 * When run, tells the activity's current placeholder adapter that its data changed, so the list
 * view redraws its rows from the shared items list.
 */
package com.al.inquiryrelease.activity;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

class NotifyAdapterRunnable implements Runnable {
    final InquiryReleaseActivity activity;

    NotifyAdapterRunnable(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void run() {
        ((BaseAdapter) this.activity.placeholderAdapter).notifyDataSetChanged();
    }
}
