/*
 * Shows a short toast with the given message through the application context of Map_baidu_IM_Msg,
 * so it can be posted and run later.
 */
package com.al.common.plug_in.baidumap;

import android.widget.Toast;

class IMToastRunnable implements Runnable {
    final Map_baidu_IM_Msg activity;
    private final String message;

    IMToastRunnable(final Map_baidu_IM_Msg activity, final String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
