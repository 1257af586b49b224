/*
 * Handles location fixes for Map_baidu_IM_Msg by feeding its my-location layer and storing
 * location and lastLatLng. The first usable fix becomes centerLatLng, moves the camera to zoom 12
 * and stops the client.
 */
package com.al.common.plug_in.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.MyLocationData.Builder;
import com.baidu.mapapi.model.LatLng;

public class IMLocationListener implements BDLocationListener {
    final Map_baidu_IM_Msg activity;

    public IMLocationListener(final Map_baidu_IM_Msg activity) {
        this.activity = activity;
    }

    public void onReceiveLocation(final BDLocation location) {
        // A null fix, or a map that is already gone, only hides the progress indicator.
        if ((location == null) || (this.activity.mapView == null)) {
            this.activity.hideProgress();
            return;
        }
        this.activity.location = location;
        MyLocationData locationData = new Builder()
        .accuracy(location.getRadius())
        .direction(0)
        .latitude(location.getLatitude())
        .longitude(location.getLongitude()).build();
        this.activity.baiduMap.setMyLocationData(locationData);
        this.activity.lastLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        // The point (0,0) is treated as no fix; a fix with either coordinate non-zero counts.
        if ((this.activity.firstLocation) &&
                ((this.activity.lastLatLng.longitude != 0) || (this.activity.lastLatLng.latitude != 0))) {
            this.activity.centerLatLng = this.activity.lastLatLng;
            this.activity.firstLocation = false;
            this.activity.locationClient.stop();
            this.activity.hideProgress();
            this.activity.moveCamera(this.activity.lastLatLng, 12f);
        }
        // This runs on every accepted fix, replacing the "send" button's listener each time.
        this.activity.setRightButton("发送", new SendLocationClickListener(this));
    }
}
