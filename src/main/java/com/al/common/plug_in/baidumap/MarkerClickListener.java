/*
 * Opens an info window above a tapped marker in BaiduMapManageAddressActivity. The window is
 * filled from the bundle showAddresses attached to that marker, and taps on it go to
 * InfoWindowClickListener.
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

class MarkerClickListener implements OnMarkerClickListener {
    final BaiduMapManageAddressActivity activity;

    MarkerClickListener(final BaiduMapManageAddressActivity activity) {
        this.activity = activity;
    }

    public boolean onMarkerClick(Marker marker) {
        View layout = this.activity.inflater.inflate(R.layout.map_baidu_infowindow, null);
        TextView tname  = (TextView) layout.findViewById(R.id.companyname);
        TextView tadress = (TextView) layout.findViewById(R.id.thisname);
        TextView tphone = (TextView) layout.findViewById(R.id.phone);
        Bundle bundle = marker.getExtraInfo();
        tname.setText(bundle.getString("companyname"));
        tadress.setText(bundle.getString("name"));
        tphone.setText(bundle.getString("telephone"));
        // Caps the company name at 460 pixels wide.
        tname.setMaxWidth(460);
        OnInfoWindowClickListener  infoWindowListener =new InfoWindowClickListener(this,marker);
        LatLng ll = marker.getPosition();
        // The -60 y offset lifts the window above the marker icon; onMapClick and onMapPoiClick
        // hide it again.
        activity.infoWindow = new InfoWindow( BitmapDescriptorFactory.fromView(layout), ll, -60, infoWindowListener);
        activity.baiduMap.showInfoWindow(activity.infoWindow);
        // Returning true consumes the click.
        return true;
    }
}
