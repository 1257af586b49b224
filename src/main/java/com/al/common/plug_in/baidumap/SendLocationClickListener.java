/*
 * On click, shows a "sending" progress message for Map_baidu_IM_Msg and starts a reverse geocode
 * of centerLatLng through its geoCoder, the position set by the first usable fix.
 */
package com.al.common.plug_in.baidumap;

import android.view.View;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

class SendLocationClickListener implements View.OnClickListener {
   final IMLocationListener listener;

   SendLocationClickListener(final IMLocationListener listener) {
      this.listener = listener;
   }

   public void onClick(final View v) {
      this.listener.activity.showProgress("正在发送您的位置");
      this.listener.activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(this.listener.activity.centerLatLng));
   }
}
