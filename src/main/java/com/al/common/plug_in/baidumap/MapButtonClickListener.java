/*
 * Routes the two map buttons of Map_baidu_main to a LocationTask. Each button passes its own
 * endpoint under AppConfig.baseUrl plus an action tag, "getaroundlocation" or "getlocation". Any
 * other view id does nothing.
 */
package com.al.common.plug_in.baidumap;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

class MapButtonClickListener implements View.OnClickListener {
   final Map_baidu_main activity;

   MapButtonClickListener(final Map_baidu_main activity) {
      this.activity = activity;
   }

   public void onClick(final View v) {
      switch (v.getId()) {
      case R.id.aroundlocation:
    	  new LocationTask(activity, this.activity).execute(new String[]{AppConfig.baseUrl+"android_user/map_getAroundLocations.htmls", "getaroundlocation"});
         return;
      case R.id.mylocation:
    	  new LocationTask(activity, this.activity).execute(new String[]{AppConfig.baseUrl+"android_user/map_getMyLocation.htmls","getlocation"});
         return;
      default:
         return;
      }
   }
}
