/*
 * Handles location fixes for Map_baidu_main: it updates the my-location layer and stores the fix
 * in location and defaultLatLng, and the first fix with a non-zero longitude moves the camera to
 * zoom 12.
 */
package com.al.common.plug_in.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.MyLocationData.Builder;
import com.baidu.mapapi.model.LatLng;

public class MainLocationListener implements BDLocationListener {
    final Map_baidu_main activity;

    public MainLocationListener(final Map_baidu_main activity) {
        this.activity = activity;
    }

    public void onReceiveLocation(final BDLocation location) {
        if ((location == null) || (this.activity.mapView == null)) {
            this.activity.hideProgress();
            return;
        }
        this.activity.location = location;
        MyLocationData locationData = new Builder().accuracy(location.getRadius()).direction(0).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
        this.activity.baiduMap.setMyLocationData(locationData);
        this.activity.defaultLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // Only longitude is checked, so a fix with longitude 0 never counts as the first one. The
        // client is not stopped here, so later fixes keep refreshing defaultLatLng.
        if ((this.activity.firstLocation) && (activity.defaultLatLng.longitude != 0)) {
            this.activity.firstLocation = false;
            this.activity.moveCamera(this.activity.defaultLatLng, 12f);
        }
        // Progress is hidden after every accepted fix, not only the first.
        this.activity.hideProgress();
    }
}
