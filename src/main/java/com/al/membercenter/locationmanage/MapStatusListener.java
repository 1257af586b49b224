/*
 * Tracks the map centre for the edit screen. When a pan or zoom finishes, the activity's latLng
 * becomes the map's target, which the save path checks and sends. Changes that are starting or
 * still in progress are ignored.
 */
package com.al.membercenter.locationmanage;

import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;

class MapStatusListener implements OnMapStatusChangeListener {


	private final ManageAddressEditActivity activity;

	MapStatusListener(ManageAddressEditActivity activity) {
		this.activity  = activity;
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		activity.latLng = status.target;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
	}

}
