/*
 * Adds every prepared marker option in the activity's markerOptions to the map. Each resulting
 * Marker is kept in activity.markers, the list that MapMarkerClickListener later recolors on a
 * tap.
 */
package com.al.index.sortsearch;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.List;

class AddOverlaysRunnable implements Runnable {
    final CompanyMapModeActivity activity;

    AddOverlaysRunnable(CompanyMapModeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        for(OverlayOptions oo: (List<OverlayOptions>) activity.markerOptions) {
            Marker marker = (Marker) activity.mapView.getMap().addOverlay(oo);//添加到地图的时候必须强转
            
            activity.markers.add(marker);
        }
    }
}
