package com.al.common.plug_in.baidumap;

import android.widget.Toast;

/**
 * Shows a short toast using the application context.
 */
class IMToastRunnable implements Runnable {
    final Map_baidu_IM_Msg activity;
    private final String message;

    IMToastRunnable(final Map_baidu_IM_Msg activity1, final String str) {
        this.activity = activity1;
        this.message = str;
    }

    public void run() {
        Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
    }
}
