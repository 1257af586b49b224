/*
 * Receives the Baidu SDK's forward and reverse geocoding answers, dismisses the progress dialog
 * GeoCoderHelper opened and hands the outcome to the callback it stored. Errors and null results
 * arrive as null. A forward result gives a fresh MapLocation holding only the position. A reverse
 * result fills GeoCoderHelper's shared addressInfo, which the next reverse lookup overwrites.
 */
package com.al.common.plug_in.baidumap;

import com.al.common.entity.MapLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class GeoCodeListener implements OnGetGeoCoderResultListener
{
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result)
	{
		GeoCoderHelper.progressDialog.dismiss();
		LatLng origin = new LatLng(0.0D, 0.0D);
		MapLocation mpl = new MapLocation();
		if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR))
		{
			GeoCoderHelper.callback.onAddressResult(null);
			return;
		}
		mpl.setPosition(result.getLocation());
		GeoCoderHelper.callback.onAddressResult(mpl);
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result)
	{
		GeoCoderHelper.progressDialog.dismiss();
		if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR))
		{
			GeoCoderHelper.callback.onAddressResult(null);
			return;
		}

		ReverseGeoCodeResult.AddressComponent ac = result.getAddressDetail();
		GeoCoderHelper.address = result.getAddress();
		GeoCoderHelper.addressInfo.setDistrict(ac.province);
		GeoCoderHelper.addressInfo.setStreet(ac.city);
		GeoCoderHelper.addressInfo.setAddress(ac.district);
		// Only for the four names below is the city cleared, so the prefix counted is province
		// plus district; a 3-char province and a 3-char district give cut 6.
		String csname = ac.city == null ? "" : ac.city;
		if ((csname.equals("北京市")) || (csname.equals("天津市")) || (csname.equals("上海市")) || (csname.equals("重庆市")))
			csname = "";
		// Cut the province, city and district prefix off the full address
		int cut = csname.length() + (ac.province == null ? 0 : ac.province.length()) + (ac.district == null ? 0 : ac.district.length());
		String full = GeoCoderHelper.address == null ? "" : GeoCoderHelper.address;
		// Math.min keeps substring in range when the counted prefix is longer than the address,
		// yielding "" instead of throwing.
		GeoCoderHelper.addressInfo.setCity(full.substring(Math.min(cut, full.length())));
		GeoCoderHelper.callback.onAddressResult(GeoCoderHelper.addressInfo);
	}
}
