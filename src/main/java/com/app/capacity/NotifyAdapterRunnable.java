/*
 * Tells the list adapter its data changed; refreshList posts it through uiHandler instead of
 * calling it directly.
 */
package com.app.capacity;

import android.widget.BaseAdapter;

class NotifyAdapterRunnable implements Runnable {
    NotifyAdapterRunnable(CapacityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((BaseAdapter) this.activity.listAdapter).notifyDataSetChanged();
    }

    final CapacityManagerActivity activity;
}
