/*
 * Rebuilds the inquiry list adapter for the status tab the activity currently shows, and installs
 * it on the list view.
 */
package com.al.inquiryrelease.activity;

import android.annotation.SuppressLint;

import com.al.inquiryrelease.adapter.InquiryListAdapter;

class AdapterSetupRunnable implements Runnable {
    final InquiryReleaseActivity activity;

    AdapterSetupRunnable(InquiryReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void run() {
        // statusView's id holds the chosen tab, because TabClickListener copies the tapped tab's
        // view id into it; ids 3 and 1 draw the list at half opacity.
        if (this.activity.statusView.getId() == 3 || this.activity.statusView.getId() == 1) {
            this.activity.listView.setAlpha(0.5f);
        } else {
            this.activity.listView.setAlpha(1.0f);
        }
        // The same id becomes the adapter's mode, which picks each row's background.
        this.activity.placeholderAdapter = new InquiryListAdapter(this.activity, this.activity.items, this.activity.inflater, this.activity.statusView.getId());
        this.activity.listView.setAdapter(this.activity.placeholderAdapter);
    }
}
