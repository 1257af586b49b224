/*
 * Shows a long toast with the given message through the application context of
 * BaiduMapManageAddressActivity; showToast posts it to the activity's handler.
 */
package com.al.common.plug_in.baidumap;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final BaiduMapManageAddressActivity activity;
    private final String message;

    ToastRunnable(final BaiduMapManageAddressActivity activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_LONG).show();
    }
}
