/*
 * Opens an info window above a tapped marker on Map_baidu_main, filled from the marker's
 * extra-info bundle, with taps on the window going to MainInfoWindowClickListener.
 */
package com.al.common.plug_in.baidumap;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.InfoWindow.OnInfoWindowClickListener;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MainMarkerClickListener implements OnMarkerClickListener {
   final Map_baidu_main activity;

   MainMarkerClickListener(final Map_baidu_main activity) {
      this.activity = activity;
   }

   public boolean onMarkerClick(final Marker marker) {
      final View layout = this.activity.inflater.inflate(R.layout.map_baidu_infowindow, null);
      final TextView tname = (TextView)layout.findViewById(R.id.companyname);
      final TextView tadress = (TextView)layout.findViewById(R.id.thisname);
      final TextView tphone = (TextView)layout.findViewById(R.id.phone);
      // The bundle must carry companyname, name and telephone; these fill the three labels.
      final Bundle bundle = marker.getExtraInfo();
      tname.setText(bundle.getString("companyname"));
      tadress.setText(bundle.getString("name"));
      tphone.setText(bundle.getString("telephone"));
      // Caps the company name at 460 pixels wide.
      tname.setMaxWidth(460);
      final OnInfoWindowClickListener infoWindowListener = new MainInfoWindowClickListener(this, marker);
      final LatLng ll = marker.getPosition();
      // The -60 y offset places the window above the marker icon rather than over it; the window
      // is kept in the activity's infoWindow field.
      this.activity.infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(layout), ll, -60, infoWindowListener);
      this.activity.baiduMap.showInfoWindow(this.activity.infoWindow);
      // Returning true consumes the click, so the map does not handle it further.
      return true;
   }
}
