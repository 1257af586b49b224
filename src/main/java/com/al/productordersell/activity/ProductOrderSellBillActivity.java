/*
 * Shows the sales bill of one production order. onCreate takes the order id from saved state when
 * the activity is recreated, otherwise from the launching intent, and requests the bill tagged
 * accountsales_s. update stores productOrder and its productStockList as a list of maps, then
 * posts showDataTask; a missing reply, a non-1 isok or a JSON error sets errorMessage and posts
 * showErrorTask instead.
 */
package com.al.productordersell.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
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

public class ProductOrderSellBillActivity extends BaseActivity {
	/**
	 * Static, so every instance posts to the one handler made in the static block.
	 */
	static Handler uiHandler;
	/**
	 * Filled by update before showDataTask is posted, together with productList.
	 */
	JSONObject productOrder;
	LayoutInflater inflater;
	String errorMessage;
	ToastHelper userInfo;

	Runnable showDataTask = new SellBillDetailLoader(this);
	Runnable showErrorTask = new SellBillListUpdater(this);

	List productList;
	ListView productListView;

	TextView orderNumView, sellerView, buyerView, productNameView, amountView,
			realAmountView, moneyView, realMoneyView;
	private String orderId;


	static {
		uiHandler = new SellActivityHandler();
	}

	private void initViews() {
		inflater = getLayoutInflater();
		productListView = (ListView) findViewById(R.id.accountsales);

		orderNumView = (TextView) findViewById(R.id.orderNum);
		sellerView = (TextView) findViewById(R.id.seller);
		buyerView = (TextView) findViewById(R.id.buyer);
		productNameView = (TextView) findViewById(R.id.productName);
		amountView = (TextView) findViewById(R.id.amount);
		realAmountView = (TextView) findViewById(R.id.realamount);
		moneyView = (TextView) findViewById(R.id.money);
		realMoneyView = (TextView) findViewById(R.id.realmoney);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Lets onCreate take the id from saved state instead of the intent when the activity is
		// recreated.
		outState.putString("orderid", orderId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.product_order_sell_bill);
		this.setTitleText("销货清单");
		initViews();

		if (savedInstanceState != null) {
			orderId = savedInstanceState.getString("orderid");
		} else {
			Bundle b = this.getIntent().getExtras();
			// Relies on the launching intent carrying extras; getExtras returns null otherwise and
			// this call throws.
			orderId = b.getString("orderid");
		}

		Map t = new HashMap();
		t.put("productOrderId", orderId);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_productorder_s/getOrderAccountSales.htmls",
				2, t, "accountsales_s",
				1, this, uiHandler, this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		userInfo = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		String key = result[0].toString();

		if (null == result[1]) {
			errorMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(showErrorTask);
		} else {
			if (key.equals("accountsales_s")) {
				try {
					JSONObject json = (JSONObject) result[1];
					int isok = json.getInt("isok");
					// Only isok 1 counts as success; any other value is reported as a server
					// error.
					if (isok == 1) {
						productOrder = json.getJSONObject("productOrder");
						productList = JsonUtils.parseMapList(productOrder
								.getJSONArray("productStockList"));
						uiHandler.post(showDataTask);
					} else {
						errorMessage = "服务器出错！";
						uiHandler.post(showErrorTask);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					uiHandler.post(showErrorTask);
				}
			}
		}
	}
}
