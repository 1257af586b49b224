/*
 * Copies each location fix's latitude and longitude into the shared session; a null fix leaves the
 * last stored values in place.
 */
package com.app;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位结果：保存到session中的经纬度
 */
class LocationReceiver implements BDLocationListener {
	final GoobleService service;

	LocationReceiver(GoobleService service) {
		this.service = service;
	}

	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			GoobleService.session.setLatitude(location.getLatitude());
			GoobleService.session.setLongitude(location.getLongitude());
		}
	}
}
