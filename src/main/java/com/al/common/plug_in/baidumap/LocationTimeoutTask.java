/*
 * Runs 12 seconds after initMap: it dismisses the loading dialog and, if no location fix was
 * stored by then, toasts a failure and stops the location client.
 */
package com.al.common.plug_in.baidumap;

class LocationTimeoutTask implements Runnable {
    final BaiduMapManageAddressActivity activity;

    LocationTimeoutTask(final BaiduMapManageAddressActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.dismissLoadingDialog();
        if (activity.location == null) {
            activity.showToast("获取位置失败!");
            activity.locationClient.stop();
        }
    }
}
