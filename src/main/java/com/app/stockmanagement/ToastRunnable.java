/*
 * Shows a short toast with the given text using the application context, so it can be posted to a
 * handler and shown later.
 */
package com.app.stockmanagement;

import android.widget.Toast;

class ToastRunnable implements Runnable {

    private final String text;
    final StockListActivity activity;

    ToastRunnable(StockListActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {

        Toast.makeText(activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();

    }
}
