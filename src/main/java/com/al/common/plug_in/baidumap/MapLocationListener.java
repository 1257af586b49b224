/*
 * Handles location fixes for BaiduMapManageAddressActivity by updating its my-location layer and
 * storing the fix in location and latLng. Storing location is what keeps LocationTimeoutTask from
 * reporting a failure.
 */
package com.al.common.plug_in.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.MyLocationData.Builder;
import com.baidu.mapapi.model.LatLng;

public class MapLocationListener implements BDLocationListener {
    final BaiduMapManageAddressActivity activity;

    public MapLocationListener(final BaiduMapManageAddressActivity activity) {
        this.activity = activity;
    }

    @Override  //定位时触发
    public void onReceiveLocation(final BDLocation location) {
        // A null fix, or a map already torn down in onDestroy, only dismisses the loading dialog.
        if ((location == null) || (this.activity.mapView == null)) {
            this.activity.dismissLoadingDialog();
            return;
        }
        this.activity.location =location;
        MyLocationData locationData = new Builder().accuracy(location.getRadius()).direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locationData);
        activity.latLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The first fix with a non-zero longitude clears firstFix. The camera moves to the device
        // only when no addresses were found; otherwise it stays on the first marker.
        if ((activity.firstFix) && (activity.latLng.longitude != 0)) {
            activity.firstFix = false;
            if (activity.noAddressFound)
                activity.moveToLatLng(activity.latLng, 11f);
        }
        // The dialog is dismissed after every accepted fix.
        activity.dismissLoadingDialog();
    }
}
