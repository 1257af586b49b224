/*
 * Shows companies on a Baidu map. The map is centred on the intent's "lat", "lgt" and "zoom", and
 * a marker is placed at the user's session position. The company ids from the "ids" extra are sent
 * in a request tagged "com_lat". update() turns each returned location into a red marker option in
 * markerOptions, then posts AddOverlaysRunnable to the handler so the overlays are added on the
 * main thread. Lifecycle calls are forwarded to the MapView.
 */
package com.al.index.sortsearch;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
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

public class CompanyMapModeActivity extends BaseActivity {
	MapView mapView = null;
	private Handler handler = new Handler();
	List markers = new ArrayList(), markerOptions;
	/**
	 * Both icons are decoded once in onCreate; createMarker uses redIcon for every company marker.
	 */
	BitmapDescriptor redIcon,blueIcon;
	TextView nameText,infoText;
	LatLng center;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_company_map);
		setTitleText("附近的厂商");
		mapView = (MapView) findViewById(R.id.com_map);
		nameText = (TextView) findViewById(R.id.com_name);
		infoText = (TextView) findViewById(R.id.com_info);
		BaiduMap mapControl = mapView.getMap();
		redIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_red);
		blueIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_blue);
		// LatLng takes latitude first; the defaults match CompanyListActivity's starting centre,
		// with zoom 9 when no zoom is passed.
		MapStatus ms = new MapStatus.Builder().target(
				new LatLng(
				getIntent().getDoubleExtra("lat", 34.898818d),
				getIntent().getDoubleExtra("lgt", 113.473924)
				)).zoom(getIntent().getIntExtra("zoom",9)).build();
		mapControl.setMapStatus(MapStatusUpdateFactory.newMapStatus(ms)); 
		// The session position is read directly and should be set before this
		// screen opens. zIndex 9 keeps this marker above company markers at 8.
		LatLng myLocation = new LatLng(GoobleService.session.getLatitude(), GoobleService.session.getLongitude());
		BitmapDescriptor myPoint = BitmapDescriptorFactory.fromResource(R.drawable.icon_mylocation);
		mapControl.addOverlay(new MarkerOptions().position(myLocation).icon(myPoint).zIndex(9).title("我的位置"));
		markerOptions = new ArrayList();
		mapControl.setOnMarkerClickListener(new MapMarkerClickListener(this));
		((View)nameText.getParent()).setOnClickListener(new MapCompanyClickListener(this));
		// The three navigation buttons share one listener class, told apart by the mode numbers 0,
		// 1 and 2.
		findViewById(R.id.type_gj).setOnClickListener(new MapNavigationClickListener(this,0));
		findViewById(R.id.type_jc).setOnClickListener(new MapNavigationClickListener(this,1));
		findViewById(R.id.type_bx).setOnClickListener(new MapNavigationClickListener(this,2));
		Map params = new HashMap();
		// The "ids" extra is sent unchanged as "comIds".
		params.put("comIds", getIntent().getStringExtra("ids"));
		ThreadPool.execute(
				new HttpRequestTask(
			    		AppConfig.baseUrl + "android_index" + "/" +"capacitycompanyLgtLat" + ".htmls",
			    		2,
						params, "com_lat", 0, this,handler,this
					)
				);
	}
	
	@Override
	protected void onDestroy() {
		// MapView must get destroy, pause and resume calls from the activity's own lifecycle
		// methods.
		super.onDestroy();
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
		Object[] msgs = (Object[])data;
		// Only "com_lat" is handled; the body in msgs[1] is cast to a JSONObject.
		if (msgs[0].toString().equals("com_lat")) {
			JSONObject msg = (JSONObject) msgs[1];
			JSONArray dataArr;
			try {
				dataArr = msg.getJSONArray("locations");
				JSONObject dataObj;
				for (int i = 0;i < dataArr.length();i ++) {
					dataObj = dataArr.getJSONObject(i);
					// An entry is skipped if either coordinate is exactly 0, e.g. longitude 113.5
					// with latitude 0 gives no marker.
					if(dataObj.getDouble("longitude") != 0
							&&
							dataObj.getDouble("latitude") != 0	
							){
						// The title packs four fields joined by "$": company name, then area and
						// name run together, then telephone, then root user id, e.g.
						// "Co$AreaName$123$45".
						markerOptions.add(createMarker(
								dataObj.getDouble("latitude"),
								dataObj.getDouble("longitude"),
								dataObj.getString("companyname") + "$" + 
								dataObj.getString("area") + dataObj.getString("name") + "$" +
								dataObj.getString("telephone") + "$" + dataObj.getString("rootuserid")
								));
					}
				}
			} catch (JSONException e) {
				// Markers built before the failing entry are kept, and the overlay runnable below
				// is still posted.
				e.printStackTrace();
			}
			handler.post(new AddOverlaysRunnable(this));
		}
	}
	
	/**
	 * Company markers use zIndex 8, below the user's own marker.
	 */
	private OverlayOptions createMarker(double latitude, double longitude,String title) {
		LatLng point = new LatLng(latitude, longitude);
		return new MarkerOptions().position(point).icon(redIcon).zIndex(8).title(title);
	}
}
