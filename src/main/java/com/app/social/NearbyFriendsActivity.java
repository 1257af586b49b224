/*
 * Finds users near the current location. Once the location client reports a fix, loadNearbyFriends
 * reads the session's coordinates. If the user is signed in, it uploads their own position, and it
 * always queries users inside a bounding box. Location starts at once when the "open_location"
 * setting is 1; otherwise a dialog asks first. Query results reach update under the
 * "user_location" tag, which posts FriendListUpdateTask with the "locations" array to the UI
 * thread.
 */
package com.app.social;

import com.al.social.entity.FriendInfo;
import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.GeoUtil;
import com.al.social.adapter.NetFriendAdapter;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取附近的朋友。 使用的是百度地图的定位Service
 */
public class NearbyFriendsActivity extends BaseActivity implements
		LocationListener {

	/** call to acitivity UI objects **/
	private ListView friendList = null;
	NetFriendAdapter friendAdapter;
	List<FriendInfo> friends = new ArrayList<FriendInfo>();
	private LocationManager locationManager;
	LocationClient locationClient;
	/**
	 * Created on the UI thread, so the friend-list updates posted to it run there.
	 */
	private Handler handler = new android.os.Handler();
	/**
	 * While false, the nearby query registers this activity and handler as its callbacks. Once
	 * true, the query is sent without them.
	 */
	boolean loadOnce = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.social_nearby_friends); // 记载界面XML
		setTitleText("附近的同行");
		this.friendList = (ListView) this.findViewById(R.id.social_list);
		this.friendAdapter = new NetFriendAdapter(this, friends);
		this.friendList.setAdapter(friendAdapter); // 设置适配器，并显示列表
		final PtrClassicFrameLayout ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.social_refash);
		ptrFrameLayout.setInterceptEventWhileWorking(true);
		ptrFrameLayout.setPtrHandler(new NearbyRefreshHandler(this, ptrFrameLayout));
		this.friendList.setOnItemClickListener(new NearbyItemClickListener(this));
		// The "确定" label is set on the negative slot and goes to LocationEnableListener. The "取消"
		// label is on the positive slot and finishes the activity.
		if (GoobleService.session.getUserSetting("open_location") == 1) {
			startLocation();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("此功能需要获取您的位置信息，确定开启位置信息？");
			builder.setNegativeButton("确定",
					new LocationEnableListener(this));
			builder.setPositiveButton("取消", new FinishOnClickListener(this));
			builder.show();
		}
	}

	/**
	 * 加载附近的朋友。
	 */
	final void loadNearbyFriends() {
		double[] bounds = GeoUtil.getBoundingBox(
				GoobleService.session.getLongitude(),
				GoobleService.session.getLatitude(), 5000000L); // 计算一个矩形区域，含当前的经纬度。
		Map parameters = new HashMap();
		// The upload runs only when a user is signed in. A null company is sent as an empty
		// string, while the other fields are passed as returned.
		if (GoobleService.session.getUserInfo() != null) {//登录后上传自己的位置信息
			parameters.put("location.lat",
					String.valueOf(GoobleService.session.getLatitude()));
			parameters.put("location.lgt",
					String.valueOf(GoobleService.session.getLongitude()));
			parameters.put("location.userId", GoobleService.session.getUserInfo()
					.getUserId()+"");
			parameters.put("location.account", GoobleService.session
					.getUserInfo().getAccount());
			parameters.put("location.userName", GoobleService.session
					.getUserInfo().getName());
			parameters.put("location.companyName", GoobleService.session
					.getUserInfo().getCompany()==null?"":GoobleService.session
					.getUserInfo().getCompany());
			parameters.put("location.headImg", GoobleService.session
					.getUserInfo().getHeadImg());
			// The upload is tagged "add_user_location" and registers no callback, so its reply
			// never reaches update.
			ThreadPool.execute(new HttpRequestTask(
					AppConfig.baseUrl+"android_im/addUserLocationInfo.htmls",
					2, parameters, "add_user_location", 1));
		}

		// The box keys are added to the same map instance passed to the upload task.
		parameters.put("latMin", String.valueOf(bounds[1]));
		parameters.put("latMax", String.valueOf(bounds[3]));
		parameters.put("lgtMin", String.valueOf(bounds[0]));
		parameters.put("lgtMax", String.valueOf(bounds[2]));
		// Both branches hit the same endpoint with the same tag and differ only in whether
		// callbacks are attached.
		if (loadOnce) {
			ThreadPool.execute(new HttpRequestTask(
					AppConfig.baseUrl+"android_im/myNearbyFriends.htmls",
					2, parameters, "user_location", 0));
		} else {
			ThreadPool.execute(new HttpRequestTask(
					AppConfig.baseUrl+"android_im/myNearbyFriends.htmls",
					2, parameters, "user_location", 0, this,
					handler, this));
		}

	}

	/**
	 * 开启定位
	 */
	final void startLocation() {
		// Uses the Baidu location client with bd09ll coordinates. A scan span of 0 asks for a
		// single fix, which is delivered to NearbyLocationListener.
		locationClient = new LocationClient(this.getApplicationContext());

		LocationClientOption locationOption = new LocationClientOption();

		locationOption.setCoorType("bd09ll");// 设置百度经纬度坐标
		locationOption.setScanSpan(0);// 定位之扫描一次
		locationClient.setLocOption(locationOption);
		locationClient
				.registerLocationListener(new NearbyLocationListener(this));
		locationClient.start();
	}

	/**
	 * 注销定位
	 */
	@Override
	public void onDestroy() {
		// locationClient is null when location was never started, for example while the dialog is
		// still open.
		if (locationClient != null) {
			locationClient.stop();
		}
		super.onDestroy();
	}

	/**
	 * 位置改变监听
	 */
	@Override
	public void onLocationChanged(Location location) {
		// The coordinates are written to the session first because loadNearbyFriends reads them
		// from there.
		GoobleService.session.setLatitude(location.getLatitude()); // 纬度
		GoobleService.session.setLongitude(location.getLongitude());// 经度
		this.loadNearbyFriends();
		this.locationManager.removeUpdates(this);
	}

	/**
	 * 位置消失
	 */
	@Override
	public void onProviderDisabled(String provider) {
		System.out.println("位置信息改变onProviderDisabled");
	}

	/**
	 * 位置可用
	 */
	@Override
	public void onProviderEnabled(String provider) {
		System.out.println("位置信息改变onProviderEnabled");
	}

	/**
	 * 状态改变
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		System.out.println("位置信息改变provider");
	}

	
	@Override
	public void update(Observable observable, Object data) {
		// data is expected to be an Object array of {tag, JSONObject}. If the reply has no
		// "locations" array, the exception is printed and the list stays unchanged.
		Object[] res = (Object[]) data;
		if ("user_location".equals(res[0])) {
			JSONObject json = (JSONObject) res[1];
			try {
				JSONArray array = json.getJSONArray("locations");
				this.handler.post(new FriendListUpdateTask(this,array));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
