/*
 * When run, hides the progress indicator for Map_baidu_main and, if no location fix has been
 * stored, shows a failure message and stops the location client.
 */
package com.al.common.plug_in.baidumap;

class MainLocationTimeoutTask implements Runnable {
    final Map_baidu_main activity;

    MainLocationTimeoutTask(Map_baidu_main activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.hideProgress();
        if (this.activity.location == null) {
            this.activity.showMessageLater("获取位置失败!");
            this.activity.locationClient.stop();
        }
    }
}
