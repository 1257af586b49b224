/*
 * Activity that locates the user and returns the point at the map's center as a shared location.
 * onCreate builds the map and configures a GPS location client in bd09ll coordinates. It also
 * shows a progress dialog and schedules a 12 second timeout, while onResume and onPause start and
 * stop the client. Each finished map move stores the center in centerLatLng. A successful reverse
 * geocode returns that point to the caller as "lat", "lng" and "des" extras with result code 1,
 * and then the activity finishes.
 */
package com.al.common.plug_in.baidumap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.app.BaseActivity;
import com.app.R;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.Observable;

/**
 * 百度地图位置分享窗口，定位后把地图中心的地址作为结果返回
 */

public class Map_baidu_IM_Msg extends BaseActivity implements
		OnMapStatusChangeListener, OnGetGeoCoderResultListener {
	/**
	 *  定位发起
	 */
	LocationClient locationClient;
	/**
	 * 百度地图控件
	 */
	MapView mapView;
	/**
	 * 地图对象
	 */
	BaiduMap baiduMap;
	/**
	 * 进度条对话框
	 */
	private ProgressDialog progressDialog;
	/**
	 * 当前位置
	 */
	LatLng centerLatLng, lastLatLng;
	/**
	 * 定位结果对象
	 */
	BDLocation location;
	/**
	 * 消息处理器
	 */
	private Handler handler = new Handler();
	/**
	 * 定位监听器
	 */
	public IMLocationListener locationListener = new IMLocationListener(this);
	/**
	 * 地址搜索，反向搜索
	 */
	GeoCoder geoCoder = null;
	boolean firstLocation = true;
	/**
	 * 定位超时任务
	 */
	Runnable timeoutTask = new IMLocationTimeoutTask(this);

	/**
	 * 移动地图到当前位置
	 * 
	 * @param latLng
	 * @param zoom
	 */
	void moveCamera(LatLng latLng, Float zoom) {
		// Zoom is applied at once and the pan is animated afterwards, so the map zooms in place
		// before gliding to latLng.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
		MapStatusUpdate mapLatLng = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(mapLatLng);
	}

	/**
	 * 显示进度带
	 * 
	 * @param text
	 */
	public final void showProgress(String text) {
		// The dialog is indeterminate and can be cancelled. Each call replaces the stored
		// reference, so hideProgress dismisses only the most recent dialog.
		progressDialog = ProgressDialog.show(this, null, text, true, true);
	}

	/**
	 * 显示消息
	 * 
	 * @param text
	 */
	final void showMessageLater(String text) {
		// Posting to the handler lets location and search callbacks ask for a toast; the toast is
		// shown on the main thread, where the handler was created with the activity.
		handler.post(new IMToastRunnable(this, text));
	}

	/**
	 * 隐藏进度条
	 */
	public final void hideProgress() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * 创建地图，开始定位并注册地图状态和地址解析的回调
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window feature requests
		// once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.map_baidu_im_msg);
		setTitleText("我的位置");
		mapView = (MapView) findViewById(R.id.bmapView);

		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		locationClient = new LocationClient(this);
		showProgress("正在获取您的位置...");
		locationClient.registerLocationListener(locationListener);
		LocationClientOption locationOption = new LocationClientOption();
		locationOption.setOpenGps(true);
		locationOption.setCoorType("bd09ll");
		// Requests a fix every 3000 ms; updates begin only when onResume calls start.
		locationOption.setScanSpan(3000);
		locationClient.setLocOption(locationOption);

		// If nothing cancels it, timeoutTask runs 12 seconds after creation.
		handler.postDelayed(timeoutTask, 12000L);
		baiduMap.setOnMapStatusChangeListener(this);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * 销毁地图，按与创建相反的顺序释放定位、地图和地址解析
	 */
	@Override
	protected void onDestroy() {
		// Removing the pending timeout first keeps it from running against an activity whose map
		// and client are already released.
		handler.removeCallbacks(timeoutTask);
		locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		geoCoder.destroy();
		mapView = null;
		super.onDestroy();
	}

	/**
	 * 地址解析的结果
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		// A failed or empty forward geocode shows a message and leaves the map where it is; a
		// success recentres the map at the found point without animation.
		if ((result == null) || (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			showMessageLater("抱歉，未能找到结果");
			return;
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result
				.getLocation()));
		String strInfo = String.format("纬度：%f 经度：%f",
				result.getLocation().latitude, result.getLocation().longitude);
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if ((result != null)
				&& (result.error == SearchResult.ERRORNO.NO_ERROR)) {
			Intent retData = new Intent();
			retData.putExtra("lat", centerLatLng.latitude);
			retData.putExtra("lng", centerLatLng.longitude);
			retData.putExtra("des", result.getAddress() + "附近");
			// The caller must compare against 1, which differs from Activity.RESULT_OK (-1).
			setResult(1, retData);

		} else {
			// On failure no result is set, so the caller receives the default cancelled result.
			showMessageLater("抱歉，未能找到结果,分享位置失败");
		}
		hideProgress();
		// Both branches hide the progress dialog and finish, so a single reverse geocode result
		// ends this screen.
		finish();
	}

	/**
	 * 地图状态变化过程，什么也不做
	 */
	@Override
	public void onMapStatusChange(MapStatus status) {
	}

	/**
	 * 地图状态变化完成
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// status.target is the map center once panning or zooming settles, and it is the point the
		// reverse result reports as lat and lng.
		centerLatLng = status.target;
	}

	/**
	 * 地图状态开始变化 什么也不做
	 */
	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void update(Observable observable, Object data) {

	}

	@Override
	protected void onPause() {
		// Location updates run only while the activity is in the foreground, matching the start
		// call in onResume.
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
