/*
 * Handles taps on company map markers. The tapped marker turns blue and every marker in locations
 * turns red. The panel then shows the company name, its distance from the session location and the
 * second part of the title. Markers titled "我的位置" are left unchanged.
 */
package com.al.index.usercenter;

import android.view.View;

import com.app.GoobleService;
import com.app.common.util.GeoUtil;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class CompanyMapMarkerListener implements BaiduMap.OnMarkerClickListener {
    final CompanyMapActivity activity;

    CompanyMapMarkerListener(CompanyMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if(!"我的位置".equals(marker.getTitle())){
            ((View)activity.nameView.getParent()).setVisibility(View.VISIBLE);
            for(Marker s :activity.locations){
                s.setIcon(activity.redMarkerIcon);
            }
            marker.setIcon(activity.blueMarkerIcon);
            LatLng info=marker.getPosition();
            activity.position=info;
            double distance =GeoUtil.calculateDistance(
                    info.latitude, info.longitude,
                    GoobleService.session.getLatitude(),
                    GoobleService.session.getLongitude());
            // Titles are split on "$": part 0 is the name, part 1 the info text and part 3 the
            // root id. A title with fewer than four parts throws ArrayIndexOutOfBoundsException.
            String[] strs=marker.getTitle().split("\\$");
            activity.nameView.setText(strs[0]);
            activity.nameView.setTag(strs[3]);
            // The distance is cut to an int before the division, so 1534.7 becomes 1534 and then
            // displays as 1.534.
            activity.infoView.setText("距我"+((int)distance)/1000.0+"km|"+strs[1]);
            return false;
        }
        return false;
    }
}
