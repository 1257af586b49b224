/*
 * Activity that shows the user's position on a Baidu map, with "my location" and "nearby" buttons
 * and clickable markers. onCreate sets up views through initViews and shows a progress dialog. It
 * then starts a location client that asks for a GPS fix every second in bd09ll coordinates, and
 * schedules a 12 second timeout. onResume and onPause start and stop the client, and tapping empty
 * map or a map POI closes any open info window.
 */
package com.al.common.plug_in.baidumap;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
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
import com.baidu.mapapi.model.LatLng;

import java.util.List;
import java.util.Observable;

import org.json.JSONArray;

/**
 * 百度地图主窗口，显示我的位置和附近位置
 */
public class Map_baidu_main extends BaseActivity implements OnMapClickListener {

	/**
	 * 位置数据
	 */
	JSONArray myJson, aroundJson;
	/**
	 * 百度地图控件
	 */
	MapView mapView;
	/**
	 * 我的位置按钮
	 */
	private TextView myLocationView;
	/**
	 * 附近位置按钮
	 */
	private TextView aroundLocationView;
	/**
	 * 设置弹出位置覆盖物
	 */
	InfoWindow infoWindow;
	/**
	 * 布局填充
	 */
	LayoutInflater inflater;
	/**
	 * 进度条
	 */
	private ProgressDialog progressDialog;

	/**
	 * 百度地图对象
	 */
	BaiduMap baiduMap;
	/**
	 * 定位结果对象
	 */
	BDLocation location;
	List poiList;
	/**
	 * 定位管理器
	 */
	LocationClient locationClient;
	/**
	 * 消息处理器
	 */
	private Handler handler = new Handler();
	/**
	 * 定位监听器
	 */
	public MainLocationListener locationListener = new MainLocationListener(
			this);
	boolean firstLocation = true;
	/**
	 * 默认定位
	 */
	LatLng defaultLatLng = new LatLng(34.0, 113.0);

	/**
	 * 百度地图红色、黄色标签对象
	 */
	BitmapDescriptor redMarker = BitmapDescriptorFactory
			.fromResource(R.drawable.baidu_marker_red);
	/**
	 * Both marker descriptors are built in field initializers, so they exist as soon as the
	 * activity object is constructed, before onCreate runs.
	 */
	BitmapDescriptor yellowMarker = BitmapDescriptorFactory
			.fromResource(R.drawable.baidu_marker_yellow);

	/**
	 * 按钮监听器
	 */
	View.OnClickListener clickListener = new MapButtonClickListener(this);
	/**
	 * 定位超时任务
	 */
	Runnable timeoutTask = new MainLocationTimeoutTask(this);

	/**
	 * 设置地图中心，缩放比例
	 * 
	 * @param latLng
	 * @param zoom
	 */
	void moveCamera(LatLng latLng, Float zoom) {
		// Zooms immediately, then animates the pan to latLng.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
		MapStatusUpdate mapLatLng = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(mapLatLng);
	}

	/**
	 * 显示进度带
	 * 
	 * @param text
	 */
	public void showProgress(String text) {
		// Each call replaces the stored dialog, so hideProgress dismisses only the latest one.
		progressDialog = ProgressDialog.show(this, null, text, true, true);
	}

	/**
	 * 显示消息
	 * 
	 * @param text
	 */
	final void showMessageLater(String text) {
		// Lets callbacks request a toast, which is then shown on the main thread through the
		// handler.
		handler.post(new MainToastRunnable(this, text));
	}

	/**
	 * 隐藏进度条
	 */
	public final void hideProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		// Must run after setContentView, because every lookup here depends on the inflated layout.
		inflater = getLayoutInflater();
		mapView = (MapView) findViewById(R.id.bmapView);
		myLocationView = (TextView) findViewById(R.id.mylocation);
		aroundLocationView = (TextView) findViewById(R.id.aroundlocation);
		// 注册按钮的单击事件
		myLocationView.setOnClickListener(clickListener);
		aroundLocationView.setOnClickListener(clickListener);
		// baiduMap is first assigned here, and the marker click listener needs it.
		if (baiduMap == null)
			baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(new MainMarkerClickListener(this));

	}

	/**
	 * 创建地图，初始化控件并开始定位
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题栏，必须在setContentView之前执行
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_baidu_main);
		setTitleText("我的位置");
		initViews();
		showProgress("正在获取您的位置...");
		baiduMap.setOnMapClickListener(this);
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		// Asks for a fix every 1000 ms, three times as often as the location sharing screen.
		locationOption.setScanSpan(1000);
		locationClient.setLocOption(locationOption);
		// If nothing cancels it, the timeout runs 12 seconds after creation; onDestroy removes it.
		handler.postDelayed(timeoutTask, 12000L);
	}

	/**
	 * 销毁地图，按与创建相反的顺序释放定位和地图
	 */
	@Override
	protected void onDestroy() {
		// Cancels the timeout before the map and client are released, so it cannot run on a
		// destroyed screen.
		handler.removeCallbacks(timeoutTask);
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	public void onMapClick(LatLng point) {
		// Tapping empty map closes the open marker info window.
		baiduMap.hideInfoWindow();

	}

	@Override
	public boolean onMapPoiClick(MapPoi poi) {
		baiduMap.hideInfoWindow();
		return false;
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onPause() {
		// Stops updates while the activity is in the background; onResume restarts them.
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
}
