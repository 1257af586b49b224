/*
 * When run, hides the progress indicator for Map_baidu_IM_Msg and, if no location has been stored,
 * shows a failure message and stops locating.
 */
package com.al.common.plug_in.baidumap;

class IMLocationTimeoutTask implements Runnable {
    final Map_baidu_IM_Msg activity;

    IMLocationTimeoutTask(final Map_baidu_IM_Msg activity) {
        this.activity = activity;
    }

    public void run() {
        this.activity.hideProgress();
        if (activity.location == null) {
            activity.showMessageLater("获取位置失败!");
            activity.locationClient.stop();
        }
    }
}
