/*
 * Screen for adding or editing one address: mode 1 adds, and mode 2 updates locationId. Launch
 * values come from saved state or intent extras. An existing address prefills the fields and
 * centres the map, and the region picker's reply sets province, city and area and starts
 * geocoding. latLng is shared state: GeocodeCallback and MapStatusListener overwrite it, and
 * SaveAddressClickListener checks it before SaveAddressTask sends it. locationHelper is set only
 * in onResume, and those helpers rely on it.
 */
package com.al.membercenter.locationmanage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.EditText;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.plug_in.baidumap.GeoCoderHelper;
import com.app.common.util.ToastHelper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import java.util.Observable;

public class ManageAddressEditActivity extends BaseActivity {
	private static Handler handler = new Handler();
	/**
	 * Launch latitude and longitude as text; they are saved and restored with the state but never
	 * updated from the map.
	 */
	private String lat="0";
	private String lon="0";
	private String locationName="";

	ToastHelper locationHelper;
	BaiduMap baiduMap;
	MapView mapView;
	/**
	 * Starting map target; setup also falls back to it for an existing address stored at 0,0.
	 */
	LatLng latLng = new LatLng(40.221710, 116.216442);
	EditText addressView;
	EditText addressNameView;
	/**
	 * Holds 1 for add and 2 for edit, taken from the what extra set by the launching listener.
	 */
	int mode;
	String locationId;
	
	String province = "";
	String city = "";
	String area = "";
	
	/**
	 * Text that LocationQueryRunnable shows when lookupTask runs.
	 */
	String pendingText;
	
	Runnable lookupTask = new LocationQueryRunnable(this);
	
	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.manageaddress_edit);
        setup(savedInstanceState);
	}

	private void setup(Bundle savedInstanceState){
		
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
        
		addressView = (EditText) findViewById(R.id.address);
		addressNameView = (EditText) findViewById(R.id.addressname);

		// Restored state takes priority over intent extras, so a recreated screen keeps its launch
		// values.
		if (savedInstanceState != null) {
			mode = savedInstanceState.getInt("what", 0);
			locationId = savedInstanceState.getString("locationId", "0");
			lat = savedInstanceState.getString("lat", "0");
			lon = savedInstanceState.getString("lon", "0");
			locationName=savedInstanceState.getString("name", "");
			province=savedInstanceState.getString("province", "");
			city=savedInstanceState.getString("city", "");
			area=savedInstanceState.getString("area", "");
		} else {
			// Requires the starting intent to carry extras; when keys are missing, the defaults
			// leave locationId as "0" and the text fields empty.
			mode = getIntent().getExtras().getInt("what", 0);
			locationId = getIntent().getExtras().getString("locationId",
					"0");
			lat = getIntent().getExtras().getString("lat",
					"0");
			lon = getIntent().getExtras().getString("lon",
					"0");
			locationName=getIntent().getExtras().getString("name", "");
			province=getIntent().getExtras().getString("province", "");
			city=getIntent().getExtras().getString("city", "");
			area=getIntent().getExtras().getString("area", "");
		}
		if (mode == 1) {
			this.setTitle("添加经营地址");
		}else{
			this.setTitle("修改经营地址");
		}
		
		// Only an existing address (locationId above 0) is prefilled; parseInt throws if
		// locationId is not a number.
		if(Integer.parseInt(locationId)>0){
			latLng=new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
			// The fallback applies only when both parts are 0; a single zero coordinate is kept.
			if(Double.parseDouble(lat)==0&&Double.parseDouble(lon)==0){
				latLng=new LatLng(40.221710, 116.216442);
			}
			moveMapTo(latLng, 13f);
			
			showAddress(province, city, area,locationName);
		}

		// Tapping the region field opens the picker, whose reply arrives in onActivityResult with
		// request code 1.
		addressView.setOnClickListener(new SelectAddressClickListener(this));
		

		setRightButton("确定", new SaveAddressClickListener(this));
	}
	
	/**
	 * Applies the zoom at once, then animates the map centre to the given point.
	 */
	void moveMapTo(LatLng latLng, Float zoom) {
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(zoom);
		baiduMap.setMapStatus(msu);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(u);
	}
	
	
	/**
	 * The text joins the parts directly and the tag joins them with commas, so "P", "C", "A" give
	 * "PCA" and "P,C,A".
	 */
	private void showAddress(String province, String city, String area,String name) {
		addressView.setText(province + city + area);
		addressView.setTag(province + "," + city + "," + area);
		addressNameView.setText(name);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode 1 is handled; request code 1 is the region picker.
		if (1 == resultCode) {
			Bundle extras = data.getExtras();
			switch (requestCode) {
			case 1:
					province = extras.getString("provice");
					city = extras.getString("city");
					area = extras.getString("area");

					addressView.setTag(extras.getString("provice") + ","
							+ extras.getString("city") + ","
							+ extras.getString("area"));
					addressView.setText(extras.getString("provice")
							+ extras.getString("city") + extras.getString("area"));
					// The previous street name is cleared whenever a new region is picked.
					addressNameView.setText("");
					
					// Geocodes the joined region text within city; the callback either moves the
					// map or sets latLng to 0,0.
					GeoCoderHelper.geocode(new GeocodeCallback(this), this, city, addressView.getText().toString());
					// Runs after the geocode call, so geocoding gets the original city while the
					// saved city becomes the province when it is empty.
					if(city == null||city.length()==0){
						city=province;
					}
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	@Override
	protected void onResume() {
		// Set here rather than in onCreate, so helpers that show messages need onResume to have
		// run first.
		locationHelper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys as the launch bundle, so setup reads both sources the same way.
		outState.putInt("what", mode);
		outState.putString("locationId", locationId);
		outState.putString("lat", lat);
		outState.putString("lon", lon);
		outState.putString("name", locationName);
		outState.putString("province", province);
		outState.putString("city", city);
		outState.putString("area", area);
	}

	// 物理按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		switch (keyCode) {
		// 返回键
		case KeyEvent.KEYCODE_BACK:
			// Back closes the screen with the slide-right animation and consumes the key.
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			back = true;
			break;
		default:
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	

}
