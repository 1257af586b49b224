/*
 * Static wrapper around one Baidu GeoCoder. Each request runs init, then stores the caller's
 * callback and a new cancelable progress dialog in package fields that GeoCodeListener reads, then
 * starts the search. A second request made before the first answers replaces both fields, so the
 * answer goes to the latest callback.
 */
package com.al.common.plug_in.baidumap;

import android.app.ProgressDialog;
import android.content.Context;

import com.al.common.entity.MapLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

public class GeoCoderHelper {
	private static GeoCoder geoCoder;
	static AddressCallback callback;
	static ProgressDialog progressDialog;
	static String address;
	static MapLocation addressInfo;
	static OnGetGeoCoderResultListener listener = new GeoCodeListener();

	/**
	 * Resets address, creates the GeoCoder and addressInfo only on first use, and reattaches the
	 * listener on every call.
	 */
	public static void init()
	{
		address = "";
		if (geoCoder == null)
			geoCoder = GeoCoder.newInstance();
		if (addressInfo == null)
			addressInfo = new MapLocation();
		geoCoder.setOnGetGeoCodeResultListener(listener);
	}

	public static void reverseGeocode(AddressCallback callback,Context context, LatLng latLng)
	{
		init();
		GeoCoderHelper.callback = callback;
		progressDialog = ProgressDialog.show(context, null, "正在努力加载地址...", true, true);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}

	public static void geocode(AddressCallback callback,Context context, String city, String address)
	{
		init();
		GeoCoderHelper.callback = callback;
		progressDialog = ProgressDialog.show(context, null, "正在努力加载地址...", true, true);
		// A null or whitespace-only city is sent as "".
		if ((city == null) || (city.trim().equals("")))
			geoCoder.geocode(new GeoCodeOption().city("").address(address));
		else
			geoCoder.geocode(new GeoCodeOption().city(city).address(address));
	}
}
