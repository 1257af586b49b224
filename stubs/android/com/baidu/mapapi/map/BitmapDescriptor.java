/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map, not served by any registry): an icon, from a resource or a view. */
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
	final int resourceId;
	final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}
}
