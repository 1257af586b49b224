/*
 * Receives the geocoding result for the region picked on the edit screen. A found location becomes
 * the activity's latLng and the map moves there at zoom 13. No result sets latLng to 0,0, which
 * SaveAddressClickListener rejects, and shows a not-found message.
 */
package com.al.membercenter.locationmanage;

import com.al.common.entity.MapLocation;
import com.al.common.plug_in.baidumap.AddressCallback;
import com.baidu.mapapi.model.LatLng;

class GeocodeCallback implements AddressCallback{

	private final ManageAddressEditActivity activity;

	GeocodeCallback(ManageAddressEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAddressResult(MapLocation result) {
		if (result != null) {
			activity.latLng = result.getPosition();
			activity.moveMapTo(activity.latLng, 13f);
		} else {
			activity.latLng = new LatLng(0, 0);
			activity.locationHelper.show("地图上未寻找到您要找的地址");
		}
		
	}

}
