/*
 * Shows companies on a Baidu map. onCreate adds a "我的位置" marker at the session's latitude and
 * longitude and wires the marker, detail and three navigation-mode listeners. It then requests
 * coordinates for the company ids in the "ids" extra. update() turns each usable "com_lat"
 * location into a red-marker OverlayOptions in markers, then posts CompanyMapMarkersRunnable to
 * the handler. The MapView's lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.al.index.usercenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyMapActivity extends BaseActivity {

	MapView mapView = null;
	BaiduMap baiduMap;
	private Handler handler = new Handler();

	List<Marker> locations = new ArrayList();
	TextView nameView;
	TextView infoView;
	LatLng position;
	BitmapDescriptor redMarkerIcon;
	BitmapDescriptor blueMarkerIcon;
	List<OverlayOptions> markers;

	/**
	 * Builds the options only and never touches the map. Every company marker is red at zIndex 8,
	 * with the caller's string as its title.
	 */
	private OverlayOptions createMarker(double latitude, double longitude, String name) {
		LatLng position = new LatLng(latitude, longitude);
		// 构建Marker图标
		OverlayOptions options = new MarkerOptions().position(position).icon(redMarkerIcon).zIndex(8).title(name);
		return options;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_company_map);

		String companyName = getIntent().getStringExtra("companyName");
		// Names longer than 11 characters keep their first 11 plus "..."; a 15-character name
		// shows 11 characters and the dots.
		setTitleText(companyName.length() > 11 ? companyName.substring(0, 11) + "..." : companyName);
		mapView = (MapView) findViewById(R.id.com_map);
		nameView = (TextView) findViewById(R.id.com_name);
		infoView = (TextView) findViewById(R.id.com_info);

		baiduMap = mapView.getMap();

		redMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_red);
		blueMarkerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_blue);

		LatLng position2 = new LatLng(GoobleService.session.getLatitude(), GoobleService.session.getLongitude());
		BitmapDescriptor mapIcon = null;
		mapIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_mylocation);
		// 构建Marker图标
		OverlayOptions option = new MarkerOptions().position(position2).icon(mapIcon).zIndex(8).title("我的位置");
		baiduMap.addOverlay(option);

		markers = new ArrayList();
		baiduMap.setOnMarkerClickListener(new CompanyMapMarkerListener(this));

		((View) nameView.getParent()).setOnClickListener(new CompanyMapDetailClickListener(this));

		// Each button passes its own mode number, 0, 1 or 2, to the shared listener class.
		findViewById(R.id.type_gj).setOnClickListener(new MapNavigationListener(this, 0));
		findViewById(R.id.type_jc).setOnClickListener(new MapNavigationListener(this, 1));
		findViewById(R.id.type_bx).setOnClickListener(new MapNavigationListener(this, 2));

		Map requestParams = new HashMap();
		requestParams.put("comIds", getIntent().getStringExtra("ids"));
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/capacitycompanyLgtLat.htmls", 2, requestParams, "com_lat", 0, this, handler, this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Here super runs before the map call, as it does in onPause and onResume.
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		String action = result[0].toString();
		if (action.equals("com_lat")) {
			JSONObject json = (JSONObject) result[1];

			try {
				JSONArray locationArray = json.getJSONArray("locations");
				for (int i = 0; i < locationArray.length(); i++) {
					JSONObject location = locationArray.getJSONObject(i);
					// Skip companies without coordinates
					if (location.getDouble("longitude") == 0 || location.getDouble("latitude") == 0) {
						// A zero in either coordinate drops the entry, so a latitude of 0 is
						// skipped even with a valid longitude.
						continue;
					}
					// The title packs four "$"-separated parts: company name, area joined directly
					// to name, telephone and rootuserid, in that order.
					markers.add(createMarker(location.getDouble("latitude"), location.getDouble("longitude"), location.getString("companyname") + "$" + location.getString("area")
							+ location.getString("name") + "$" + location.getString("telephone") + "$" + location.getString("rootuserid")));
				}
			} catch (JSONException e) {
				// A JSON error stops the loop partway through; markers added before it stay, and
				// the runnable is still posted.
				e.printStackTrace();
			}

			// Posted after the loop ends, even when no location passed the coordinate check.
			handler.post(new CompanyMapMarkersRunnable(this));
		}
	}

}
