package com.al.common.plug_in.baidumap;

import android.widget.Toast;

/**
 * Shows a long toast using the application context rather than the activity.
 */
class ToastRunnable implements Runnable {
    final BaiduMapManageAddressActivity activity;
    private final String message;

    ToastRunnable(final BaiduMapManageAddressActivity activity1, final String message1) {
        this.activity = activity1;
        this.message = message1;
    }

    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
    }
}
