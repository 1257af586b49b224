/*
 * Handles taps on an info window opened by MarkerClickListener by passing the tapped marker's
 * position to the activity's onPositionChanged, whose body is empty.
 */
package com.al.common.plug_in.baidumap;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.Marker;

class InfoWindowClickListener implements OnInfoWindowClickListener {
    final MarkerClickListener markerClickListener;
    private final Marker marker;

    InfoWindowClickListener(final MarkerClickListener markerClickListener, final Marker marker) {
        this.markerClickListener = markerClickListener;
        this.marker = marker;
    }

    public void onInfoWindowClick() {
        this.markerClickListener.activity.onPositionChanged(marker.getPosition());
    }
}
