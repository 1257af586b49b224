package com.al.index.usercenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.app.GoobleService;

import java.net.URISyntaxException;

class MapNavigationListener implements View.OnClickListener {
	/**
	 * 0 means no app was detected, 1 the first probed package and 2 the second; the value picks
	 * which URI format is built.
	 */
	private int mapAppType;// 地图类型
	/**
	 * 0 is transit, 1 driving and 2 walking, matching the mode words placed into each URI.
	 */
	private int travelMode = 0;// 交通方式
	private String routeUrl;
	final CompanyMapActivity activity;

	public MapNavigationListener(CompanyMapActivity activity, int travelMode) {
		this.activity = activity;
		this.travelMode = travelMode;
	}
	/** 判断手机是否安装某个应用 */
	private boolean isAppInstalled(String url) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, so
			// reaching the return means the package is present.
			activity.getPackageManager().getPackageInfo(url, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	@Override
	public void onClick(View v) {
		// 判断手机是否安装地图应用
		if (isAppInstalled("com.baidu.BaiduMap")) {
			// The first package is probed first, so it is chosen when both apps are installed.
			mapAppType = 1;
		} else if (isAppInstalled("com.autonavi.minimap")) {
			mapAppType = 2;
		}
		switch (travelMode) {
		case 0:
			if (mapAppType == 1) {
				// The origin is the session latitude and longitude, and the destination is
				// activity.position. The destination name is URI-encoded, so an & in a company
				// name becomes %26 and cannot split the query.
				routeUrl = "intent://map/direction?origin=latlng:"
						+ GoobleService.session.getLatitude() + ","
						+ GoobleService.session.getLongitude() + "|name:我的位置"
						+ "&destination=latlng:" + activity.position.latitude + ","
						+ activity.position.longitude + "|name=" + Uri.encode(activity.nameView.getText().toString())
						+ "&mode=transit&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

			} else if (mapAppType == 2) {
				// In this scheme t=1 selects transit; driving uses t=0 and walking t=2.
				routeUrl = "androidamap://route?sourceApplication=示例应用" + "&slat="
						+ GoobleService.session.getLatitude() + "&slon="
						+ GoobleService.session.getLongitude() + "&sname=我的位置"
						+ "&dlat=" + activity.position.latitude + "&dlon="
						+ activity.position.longitude + "&dname=" + Uri.encode(activity.nameView.getText().toString())
						+ "&dev=0&m=0&t=1";
			}
			break;
		case 1:
			if (mapAppType == 1) {
				routeUrl = "intent://map/direction?origin=latlng:"
						+ GoobleService.session.getLatitude() + ","
						+ GoobleService.session.getLongitude() + "|name:我的位置"
						+ "&destination=latlng:" + activity.position.latitude + ","
						+ activity.position.longitude + "|name=" + Uri.encode(activity.nameView.getText().toString())
						+ "&mode=driving&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

			} else if (mapAppType == 2) {
				routeUrl = "androidamap://route?sourceApplication=示例应用" + "&slat="
						+ GoobleService.session.getLatitude() + "&slon="
						+ GoobleService.session.getLongitude() + "&sname=我的位置"
						+ "&dlat=" + activity.position.latitude + "&dlon="
						+ activity.position.longitude + "&dname=" + Uri.encode(activity.nameView.getText().toString())
						+ "&dev=0&m=0&t=0";
			}
			break;
		case 2:
			if (mapAppType == 1) {
				routeUrl = "intent://map/direction?origin=latlng:"
						+ GoobleService.session.getLatitude() + ","
						+ GoobleService.session.getLongitude() + "|name:我的位置"
						+ "&destination=latlng:" + activity.position.latitude + ","
						+ activity.position.longitude + "|name=" + Uri.encode(activity.nameView.getText().toString())
						+ "&mode=walking&src=示例应用#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";

			} else if (mapAppType == 2) {
				routeUrl = "androidamap://route?sourceApplication=示例应用" + "&slat="
						+ GoobleService.session.getLatitude() + "&slon="
						+ GoobleService.session.getLongitude() + "&sname=我的位置"
						+ "&dlat=" + activity.position.latitude + "&dlon="
						+ activity.position.longitude + "&dname=" + Uri.encode(activity.nameView.getText().toString())
						+ "&dev=0&m=0&t=2";
			}
			break;
			
		default:
			break;
		}

		try {
			// A value above 0 means one of the branches above built routeUrl; otherwise no
			// supported app was found.
			if (mapAppType > 0) {
				// A string that cannot be parsed lands in the catch below, which only prints the
				// stack trace.
				Intent intent = Intent.getIntent(routeUrl);
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity.getApplicationContext(), "未找到合适的地图应用！",
						Toast.LENGTH_SHORT).show();
			}
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}
}
