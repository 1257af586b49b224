/*
 * Shows a merchant's business addresses as markers on a Baidu map while also tracking the device's
 * own position. onCreate takes the address JSON and company details from saved state or the
 * launching intent. initMap then sets up the map, the marker click handling, the location client
 * and a 12-second timeout, and showAddresses places the markers. Location fixes arrive in
 * MapLocationListener, which writes location, latLng and firstFix back into this activity's
 * package-private fields. LocationTimeoutTask reads location to decide whether locating failed.
 * The client is started in onResume and stopped in onPause and onDestroy.
 */
package com.al.common.plug_in.baidumap;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;

import com.app.R;
import com.app.BaseActivity;
import com.app.common.util.JsonUtils;
import com.al.index.usercenter.CompanyCenterActivity;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 显示商家经营地址的地图
 */
public class BaiduMapManageAddressActivity extends BaseActivity implements OnMapClickListener {
	BaiduMap baiduMap;
	MapView  mapView;
	LocationClient  locationClient;
	/**
	 * Stays null until MapLocationListener accepts a fix; LocationTimeoutTask treats null as a
	 * failed locate.
	 */
	BDLocation  location;
	LatLng  latLng;
	InfoWindow infoWindow;
	LayoutInflater inflater;
	/**
	 * Created while the activity is constructed, so posted runnables run on that thread.
	 */
	private Handler  handler =new Handler();
	public MapLocationListener mylocationListener = new MapLocationListener(this);
	/**
	 * Cleared by MapLocationListener on the first fix with a non-zero longitude, so the camera is
	 * moved to the device at most once.
	 */
	boolean firstFix=true;
	BitmapDescriptor markerIcon =BitmapDescriptorFactory.fromResource(R.drawable.baidu_marker_red);
	private String listStr="";
	private String companyName="";
	private String telephone="";
	private String rootId="";
	/**
	 * Set by showAddresses when the list means "no address", which lets the first location fix
	 * center the map on the device instead of on a marker.
	 */
	boolean noAddressFound=false;
	/**
	 * Posted with a 12-second delay in initMap and removed in onDestroy.
	 */
	Runnable timeoutTask=new LocationTimeoutTask(this);
 
	/**
	 * Zooming is applied immediately and the centering is then animated; a zoom of 0 keeps the
	 * current level. Both callers in this file pass 11f.
	 */
	void moveToLatLng(LatLng dest,Float toZoom) {
		if (toZoom!=0) baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(toZoom));  //地图放大到指定程度
		MapStatusUpdate status=MapStatusUpdateFactory.newLatLng(dest);
		baiduMap.animateMapStatus(status);
	}

	// 点击信息窗口时调用,目前不做处理
	void onPositionChanged(LatLng newLatLng) {}

	private void showAddresses(String listStr,String companyName,String rootId,String tel) {
		// Clearing first means calling this again replaces the old markers instead of stacking
		// them; a null or empty string leaves the map empty.
		baiduMap.clear();
		if(listStr==null||listStr.length()<=0)
			return;
		JSONArray list;
		try {
			list=new JSONArray(listStr);
		} catch (JSONException e) {
			e.printStackTrace();
			showToast("信息解析错误!");
			return;
		}
		List<Map<String,String>> locations=JsonUtils.jsonArrayToList(list);

		// A first entry whose id is 0 marks the whole list as "no address": the list is emptied so
		// no markers are drawn, and noAddressFound is set.
		if(locations.size()>0){
			int id=Integer.parseInt(locations.get(0).get("id").toString());
			if(id==0){
				locations.clear();
				noAddressFound=true;
				showToast("该商家暂未标注经营地址!");
			}
		}
		if(locations.size()>0){
			for(int i=0;i<locations.size();i++){
				Map<String,String>  map=locations.get(i); 
				LatLng mapLatLng=new LatLng(Double.parseDouble(map.get("latitude")), Double.parseDouble(map.get("longitude")));
				// Only the first address centers the camera, at zoom 11.
				if(i==0)
					moveToLatLng(mapLatLng, 11f);
				String address="";
				String title="";
				Bundle bundle=new Bundle();
				// The parts are joined with no separator, e.g. province "A", city "B", area "C"
				// and name "D" give "ABCD".
				address=map.get("province")+map.get("city")+map.get("area")+map.get("name");
				// With companyName "Shop" and remark "North" the title is "Shop(North)"; an empty
				// or absent remark leaves just "Shop".
				if(map.get("remark")!=null&&map.get("remark").length()>0)
					title=companyName+"("+map.get("remark")+")";
				else
					title=companyName;
				// These keys are the ones MarkerClickListener reads to fill the info window; the
				// bundle's telephone is the company's, while the title uses the entry's own
				// telephone.
				bundle.putString("companyname", companyName);
				bundle.putString("name", address);
				bundle.putString("telephone", tel);
				bundle.putString("rootId", rootId);
				baiduMap.addOverlay(new MarkerOptions().position(mapLatLng).icon(markerIcon).zIndex(9).draggable(false).extraInfo(bundle).title(title+"\n"+address+"\n"+map.get("telephone")));
			}
		}
	}


	/**
	 * Going through the handler lets location callbacks and timeout tasks show a toast without
	 * touching views directly.
	 */
	final void showToast(String message) {
		handler.post(new ToastRunnable(this, message));
	}

	private void initMap() { 
		inflater=getLayoutInflater();
		mapView = (MapView) findViewById(R.id.bmapView);
		// An existing map object is reused rather than fetched again.
		if(baiduMap==null) baiduMap=mapView.getMap(); 
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
		showLoadingDialog();
		baiduMap.setMyLocationEnabled(true);  //开启定位图层
		locationClient=new LocationClient(this);
		locationClient.registerLocationListener(mylocationListener);
		LocationClientOption locationoption =new LocationClientOption(); 
		locationoption.setOpenGps(true); //是否gps 启动
		locationoption.setCoorType("bd09ll");//百度 
		// A 1000 ms scan span gives repeated fixes, so the my-location layer keeps updating after
		// the first one.
		locationoption.setScanSpan(1000);//周期设置 
		locationClient.setLocOption(locationoption); //传递配置信息 
		// Locating itself starts in onResume; this only arms the failure timeout.
		handler.postDelayed(timeoutTask, 12000);
	} 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature( Window.FEATURE_NO_TITLE); //不要顶部标题
		setContentView(R.layout.map_baidu_manageaddress);
		setTitleText("经营地址");
		// Saved state takes precedence over the intent when the activity is recreated.
		if (savedInstanceState!=null){
			listStr=savedInstanceState.getString("liststr");
			companyName=savedInstanceState.getString("companyname");
			rootId=savedInstanceState.getString("rootId");
			telephone=savedInstanceState.getString("telephone");
		} else { 
			listStr=getIntent().getStringExtra("liststr");
			companyName=getIntent().getStringExtra("companyname");
			rootId=getIntent().getStringExtra("rootId");
			telephone=getIntent().getStringExtra("telephone");
		}
		// initMap must run before showAddresses, which uses baiduMap.
		initMap();
		showAddresses(listStr, companyName,rootId,telephone);
		baiduMap.setOnMapClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		// Removing the timeout stops it from running against a destroyed activity.
		handler.removeCallbacks(timeoutTask);
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		// Nulling mapView makes MapLocationListener drop any fix that arrives afterwards.
		mapView=null;
		super.onDestroy();
	} 

	@Override
	public void onMapClick(LatLng point) {
		// A tap on empty map closes the info window opened by MarkerClickListener.
		baiduMap.hideInfoWindow();
	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		baiduMap.hideInfoWindow();
		// Returning false leaves the POI click unconsumed.
		return false;
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		locationClient.stop();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		locationClient.start();
		super.onResume();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("liststr",listStr);
		outState.putString("companyname",companyName);
		outState.putString("rootId",rootId);
		outState.putString("telephone",telephone);
	}


	@Override
	public void update(Observable observable, Object data) {
	}
}
