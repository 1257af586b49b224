/*
 * Lists the user's delivery addresses for management. Each onResume sends a request tagged
 * "getconsigneeaddresslist" on a background thread. update turns the reply into addresses and
 * posts either the list runnable or a message runnable on the shared static handler. The add-new
 * button opens CompanyRecieverAddressAddnewActivity with isselectuse set to 0.
 */
package com.al.com_reciever_address.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyRecieverAddressActivity extends BaseActivity {

	ToastHelper session;
	ListView listView;
	List addresses;
	LayoutInflater inflater;

	/**
	 * Shared by all instances and handed to each HttpRequestTask so update can post UI changes to
	 * it.
	 */
	private static Handler handler = new CompanyAddressHandler();
	String message;

	Runnable showMessageRunnable = new CompanyAddressRefresher(this);

	Runnable showListRunnable = new CompanyAddressAdapterUpdater(this);

	private void initViews() {
		setHeaderTitle("收货地址");

		listView = (ListView) findViewById(R.id.addresslist);

		inflater = this.getLayoutInflater();
	}

	private void loadAddresses() {

		Map<String, String> map = new HashMap<String, String>();
		ThreadPool.execute(new HttpRequestTask(
				AppConfig.baseUrl + "android_user/getConsigneeAddressList.htmls",
				2, map, "getconsigneeaddresslist", 1, this,
				handler, this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.company_reciever_address);

		Bundle bundle = new Bundle();
		// CompanyRecieverAddressAddnewActivity reads this value into its selectMode.
		bundle.putInt("isselectuse", 0);
		// This listener looks up the button directly, so it does not depend on initViews having
		// run first.
		findViewById(R.id.addnew).setOnClickListener(
				new ActivityClickListener(this, CompanyRecieverAddressAddnewActivity.class, bundle));
		initViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		// Fetching on every resume picks up addresses added or edited on the screens this one
		// opens.
		loadAddresses();
		session = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	/**
	 * Same reply handling as the select screen: a null objs[1] means a connection error, and isok
	 * must be 1. An empty list posts an adapter clear first and then the message.
	 */
	public void update(Observable observable, Object data) {
		Object[] objs = (Object[]) data;
		String type = objs[0].toString();
		if (objs[1] != null) {
			if (type.equals("getconsigneeaddresslist")) {
				try {
					JSONObject j = (JSONObject) objs[1];
					if (j.getInt("isok") == 1) {
						addresses = JsonUtils.parseList(j.getJSONArray("list"));
						if (addresses.size() > 0) {
							handler.post(showListRunnable);
						} else {
							handler.post(new Runnable() {
								public void run() {
									listView.setAdapter(null);
								}
							});
							message = "您还没有创建收货地址！";
							handler.post(showMessageRunnable);
						}
					} else {
						message = "服务器出错！";
						handler.post(showMessageRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(showMessageRunnable);
				}
			}
		} else {
			message = "连接错误，请检查您的网络连接";
			handler.post(showMessageRunnable);
		}
	}
}
