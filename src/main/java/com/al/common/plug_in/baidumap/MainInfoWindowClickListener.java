/*
 * Handles a tap on an info window opened by MainMarkerClickListener. It builds an ActivityStarter
 * with the activity, CompanyCenterActivity, the marker's extra-info bundle and 0. That bundle is
 * the same one the info window's labels were filled from.
 */
package com.al.common.plug_in.baidumap;

import com.app.common.util.ActivityStarter;
import com.al.index.usercenter.CompanyCenterActivity;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.Marker;

class MainInfoWindowClickListener implements OnInfoWindowClickListener {
   final MainMarkerClickListener markerClickListener;
   private final Marker marker;

   MainInfoWindowClickListener(final MainMarkerClickListener markerClickListener, final Marker marker) {
      this.markerClickListener = markerClickListener;
      this.marker = marker;
   }

   public void onInfoWindowClick() {
      new ActivityStarter(this.markerClickListener.activity, CompanyCenterActivity.class, this.marker.getExtraInfo(), 0 );
   }
}
