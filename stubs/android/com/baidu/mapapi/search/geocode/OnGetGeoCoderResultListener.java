/* Stand-in for the Baidu map SDK search (com.baidu.mapapi.search, not served by any registry): receives geocoder answers on the main thread. */
package com.baidu.mapapi.search.geocode;

public interface OnGetGeoCoderResultListener {
	void onGetGeoCodeResult(GeoCodeResult result);

	void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
