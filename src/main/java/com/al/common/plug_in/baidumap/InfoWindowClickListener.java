package com.al.common.plug_in.baidumap;

import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.Marker;

/**
 * Passes the clicked marker's position to onPositionChanged, which does nothing on this screen.
 */
class InfoWindowClickListener implements OnInfoWindowClickListener {
    final MarkerClickListener markerClickListener;
    private final Marker marker;

    InfoWindowClickListener(final MarkerClickListener listener1, final Marker marker1) {
        this.markerClickListener = listener1;
        this.marker = marker1;
    }

    public void onInfoWindowClick() {
        this.markerClickListener.activity.onPositionChanged(marker.getPosition());
    }
}
