/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by any registry): a marker on a map. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class Marker {
	private final BaiduMap map;
	private final LatLng position;
	BitmapDescriptor icon;
	final int zIndex;
	private final Bundle extraInfo;
	private final String title;

	Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, int zIndex, Bundle extraInfo, String title) {
		this.map = map;
		this.position = position;
		this.icon = icon;
		this.zIndex = zIndex;
		this.extraInfo = extraInfo;
		this.title = title;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public Bundle getExtraInfo() {
		return extraInfo;
	}

	public void setIcon(BitmapDescriptor icon) {
		this.icon = icon;
		map.redraw();
	}
}
