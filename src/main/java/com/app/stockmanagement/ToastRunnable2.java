/*
 * Shows a short toast with a fixed message for the search activity, packaged as a Runnable so it
 * can be run later.
 */
package com.app.stockmanagement;

import android.widget.Toast;

class ToastRunnable2 implements Runnable {
    final StockSearchListActivity activity;

    private final String message;

    ToastRunnable2(StockSearchListActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        // The application context is used rather than the activity.
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
