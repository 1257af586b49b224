/*
 * Lists the user's addresses with pull-to-refresh. loadAddresses sends a request on ThreadPool,
 * and the reply returns through update. update stores the parsed list in fetchedAddresses and
 * posts runnables on handler that fill the shared addresses list, close the refresh header or show
 * a message. addresses is the same object the AddressAdapter holds, so it must be changed in place
 * and never reassigned. A load runs on every onResume and every pull.
 */
package com.al.membercenter.locationmanage;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageAddressListActivity extends BaseActivity {
	private static Handler handler = new Handler();

	private ListView listView;
	BaseAdapter adapter;
	PtrClassicFrameLayout refreshLayout;

	/**
	 * Shared with the adapter; UpdateListRunnable and deleteAddress change it in place.
	 */
	List<Map<String, Object>> addresses;
	/**
	 * Latest parsed reply, which UpdateListRunnable copies into addresses.
	 */
	List<Map<String, Object>> fetchedAddresses;

	ToastHelper locationHelper;
	
	Runnable notifyRunnable = new AdapterRefreshRunnable(this);
	Runnable updateRunnable = new UpdateListRunnable(this);
	Runnable stopRefreshRunnable = new StopRefreshRunnable(this);
	Runnable showMessageRunnable = new ShowMessageRunnable(this);
	
	/**
	 * showMessageRunnable reads this when it runs, so a later write before then replaces the text.
	 */
	String message;

	final void loadAddresses() {

		// The name getmanageaddresslist is what update matches in args[0] to recognise this reply.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_user/map_getMyLocation.htmls", 2, null,
				"getmanageaddresslist", 1, this, handler, this));

	}

	private void initViews() {
		
		refreshLayout = (PtrClassicFrameLayout)this.findViewById(R.id.result_refash);
		
		refreshLayout.setInterceptEventWhileWorking(true);
		// Keeps the refresh header shown for at least 600 ms.
		refreshLayout.setLoadingMinTime(600);

		refreshLayout.setPtrHandler(new RefreshHandler(this));

		// Created before the adapter so that the adapter holds this same list.
		addresses = new ArrayList<>();

		listView = (ListView) findViewById(R.id.addresslist);
		adapter = new AddressAdapter(this, addresses, getLayoutInflater(), this);
		listView.setAdapter(adapter);
		setRightButton("添加", new AddAddressClickListener(this));
	}

	public void deleteAddress(int position) {
		// position must be in range or remove throws IndexOutOfBoundsException; the redraw is
		// posted to handler.
		addresses.remove(position);
		handler.post(notifyRunnable);
		
	}

	
	public void showMessage(String msg) {
		this.message=msg;
		handler.post(showMessageRunnable);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.manageaddress_list);
		setTitle("经营地址管理");
		
		initViews();
	}

	// 物理按键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean back = false;
		switch (keyCode) {
		// 返回键
		case KeyEvent.KEYCODE_BACK:
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			back = true;
			break;
		default:
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	@Override
	protected void onResume() {
		// Set before loading so that error replies have a helper to show through.
		locationHelper = ToastHelper.getInstance(getApplicationContext());

		super.onResume();
		loadAddresses();
	}

	@Override
	public void update(Observable observable, Object data) {
		// data is an array of the request name and the parsed JSON reply, with the reply null on
		// connection failure.
		Object[] args = (Object[]) data;
		String function_name = args[0].toString();

		if (args[1] == null) {
			message="连接错误，请检查您的网络连接";
			handler.post(showMessageRunnable);
			handler.post(stopRefreshRunnable);
		} else {
			
			if (function_name.equals("getmanageaddresslist")) {

				try {
					JSONObject jResponse = (JSONObject) args[1];
					if (jResponse.getInt("isok") == 1) {

						fetchedAddresses = JsonUtils.toList(jResponse.getJSONArray("list"));
						
						// Posted in this order, so the list is filled before the refresh header
						// closes.
						handler.post(updateRunnable);
						handler.post(stopRefreshRunnable);

		
					} else if(jResponse.getInt("isok") == -1) {
						message="服务器出错！";
						handler.post(showMessageRunnable);
						handler.post(stopRefreshRunnable);
					}
				} catch (JSONException e) {
					// A reply missing isok or list ends up here and is reported as a parse error.
					e.printStackTrace();
					message="信息解析错误！";
					handler.post(showMessageRunnable);
					handler.post(stopRefreshRunnable);
				}
			}
		}
	}

}
