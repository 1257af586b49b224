/*
 * Adds each OverlayOptions in markers to the Baidu map and keeps the returned Markers in
 * locations, then selects the first one. The map centres on it at the intent's zoom, its icon
 * turns blue, and the panel shows its name, distance and info. These are the same steps the marker
 * listener runs on a tap.
 */
package com.al.index.usercenter;

import android.view.View;

import com.app.GoobleService;
import com.app.common.util.GeoUtil;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

class CompanyMapMarkersRunnable implements Runnable {
    final CompanyMapActivity activity;

    CompanyMapMarkersRunnable(CompanyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for(OverlayOptions m: activity.markers){
            // The cast needs each option to produce a Marker, because addOverlay is declared to
            // return an Overlay.
            Marker marker=(Marker)activity.mapView.getMap().addOverlay(m);
            activity.locations.add(marker);
        }
        // With no markers, the map is not moved and the info panel stays hidden or unchanged.
        if(activity.locations.size()>0){
            Marker firstM=activity.locations.get(0);
            LatLng point=new LatLng(firstM.getPosition().latitude, activity.locations.get(0).getPosition().longitude);
            // The zoom extra falls back to 9, the same value CompanyMapClickListener passes.
            MapStatusUpdate u= MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder()
                            .target(point)
                            .zoom(activity.getIntent().getIntExtra("zoom", 9))
                            .build()
            );
            activity.baiduMap.setMapStatus(u);
            ((View)activity.nameView.getParent()).setVisibility(View.VISIBLE);
            firstM.setIcon(activity.blueMarkerIcon);
            LatLng info=firstM.getPosition();
            activity.position=info;
            double distance =GeoUtil.calculateDistance(
                    info.latitude, info.longitude,
                    GoobleService.session.getLatitude(),
                    GoobleService.session.getLongitude());
            String[] strs=firstM.getTitle().split("\\$");
            activity.nameView.setText(strs[0]);
            activity.nameView.setTag(strs[3]);
            activity.infoView.setText("距我"+((int)distance)/1000.0+"km|"+strs[1]);
        }
    }
}
