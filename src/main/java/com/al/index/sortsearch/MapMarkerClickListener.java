/*
 * Fills the map info panel for a tapped company marker and highlights it. Every marker goes back
 * to the red icon and the tapped one turns blue. Taps on the 我的位置 marker are ignored.
 */
package com.al.index.sortsearch;

import android.view.View;

import com.app.GoobleService;
import com.app.common.util.GeoUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

class MapMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final CompanyMapModeActivity activity;
    
    MapMarkerClickListener(CompanyMapModeActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onMarkerClick(Marker marker) {
        if(!"我的位置".equals(marker.getTitle())) {
            ((View) activity.nameText.getParent()).setVisibility(View.VISIBLE);
            
            for(Marker mk: (List<Marker>) activity.markers) {
                mk.setIcon(activity.redIcon);
            }
            
            marker.setIcon(activity.blueIcon);
            LatLng ll = marker.getPosition();
            
            // center is the destination that MapNavigationClickListener routes to.
            activity.center = ll;
            
            double distance = GeoUtil.calculateDistance(ll.latitude, ll.longitude, GoobleService.session.getLatitude(), GoobleService.session.getLongitude());
            
            // The title is split on $: part 0 is the name, part 1 is shown after the distance, and
            // part 3 is the rootId, so titles need at least four parts.
            String[] ids = marker.getTitle().split("\\$");
            activity.nameText.setText(ids[0]);
            activity.nameText.setTag(ids[3]);
            
            // The cast applies to distance alone, so 12345.6 becomes 12345 and shows as 12.345km.
            activity.infoText.setText("距我" + (int)distance/1000.0 + "km" + "|" + ids[1]);
        }
        
        return false;
    }
}
