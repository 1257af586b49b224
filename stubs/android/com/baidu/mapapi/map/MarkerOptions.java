/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by any registry): what a marker is made from. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
	private LatLng position;
	private BitmapDescriptor icon;
	private int zIndex;
	private boolean draggable;
	private Bundle extraInfo;
	private String title;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions zIndex(int zIndex) {
		this.zIndex = zIndex;
		return this;
	}

	/**
	 * build leaves this out of the Marker it makes; in the Baidu SDK this option makes the marker
	 * draggable.
	 */
	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public MarkerOptions extraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	Marker build(BaiduMap map) {
		if (position == null || icon == null)
			throw new IllegalArgumentException("when you add marker, you must set the position and icon");
		return new Marker(map, position, icon, zIndex, extraInfo, title);
	}
}
