/*
 * Shows a short toast with the given message through the application context of Map_baidu_main, so
 * it can be posted and run later.
 */
package com.al.common.plug_in.baidumap;

import android.widget.Toast;

class MainToastRunnable implements Runnable {
   final Map_baidu_main activity;
   private final String message;

   MainToastRunnable(final Map_baidu_main activity, final String message) {
      this.activity = activity;
      this.message = message;
   }

   public void run() {
      Toast.makeText(this.activity.getApplicationContext(), this.message, Toast.LENGTH_SHORT).show();
   }
}
