/*
 * Shows the receiving bill for one purchase order. The order id comes from the saved instance
 * state when one exists, otherwise from the intent extras, and onSaveInstanceState writes it back.
 * onCreate posts an HttpRequestTask to ThreadPool, and update parses productOrder and its
 * productStockList on the response. It then posts showTask or errorTask to the static uiHandler,
 * passing data through the productOrder, stockList and errorMessage fields.
 */
package com.al.productorderbuy.activity;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购方查看收货清单
 *
 */
public class ProductOrderBuyBillActivity extends BaseActivity {
	/**
	 * Written before errorTask is posted, so the task shows the latest message.
	 */
	String errorMessage;
	
	LayoutInflater inflater;
	JSONObject productOrder;
	List stockList;
	/**
	 * Static, so one Handler is shared by every instance of this activity.
	 */
	static Handler uiHandler = new ProductOrderBuyHandler();
	ListView accountListView;
	ToastHelper userManager;
	TextView orderNumText;
	TextView sellerText;
	TextView buyerText;
	TextView productNameText;
	TextView amountText;
	TextView realAmountText;
	TextView moneyText;
	TextView realMoneyText;
	private String orderId;
	
	Runnable showTask = new BillInfoUpdater(this);

	Runnable errorTask = new BillErrorShower(this);
	
	private void initViews() {
		inflater = getLayoutInflater();
		accountListView = (ListView) findViewById(R.id.accountsales);
		orderNumText = (TextView)findViewById(R.id.orderNum);
		sellerText=(TextView)findViewById(R.id.seller);
		buyerText=(TextView)findViewById(R.id.buyer);
		productNameText=(TextView)findViewById(R.id.productName);
		amountText=(TextView)findViewById(R.id.amount);
		realAmountText=(TextView)findViewById(R.id.realamount);
		moneyText=(TextView)findViewById(R.id.money);
		realMoneyText=(TextView)findViewById(R.id.realmoney);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_order_buy_bill);
		setTitleText("收货清单");
		initViews();
		// Saved state is read first, so a recreated activity refetches the same order without
		// needing the intent.
		if(savedInstanceState!=null){
			this.orderId = savedInstanceState.getString("orderid");
		}else{		
			Bundle bundle = this.getIntent().getExtras();
			// The intent must carry extras with "orderid"; otherwise getExtras returns null and
			// this call throws.
			this.orderId = bundle.getString("orderid");
			
		}
		
		Map params = new HashMap();
		params.put("productOrderId",orderId);
		// The "accountsales" task name is the one update matches in results[0].
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_productorder_b/getOrderAccountSales.htmls", 2, params,
				"accountsales", 1, this, uiHandler, this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			result = true; 

		}else
			result = super.onKeyDown(keyCode, event);
		return result;
	}
	
	@Override
	protected void onResume() {
		userManager = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saving the id lets onCreate rebuild the request after the activity is recreated.
		savedInstanceState.putString("orderid", this.orderId);
	}


	@Override
	public void update(Observable observable, Object data) {
		// results[0] is the task name; results[1] is the JSONObject, or null when the connection
		// failed.
		Object[] results = (Object[])data;
		String taskName = results[0].toString();
		if(results[1] != null){
			if(taskName.equals("accountsales")){
				try {
					JSONObject jobj = (JSONObject)results[1];
					int isOk = jobj.getInt("isok");//1：正常返回
					if(isOk == 1){
						productOrder = jobj.getJSONObject("productOrder");
						JSONArray jsonarray;
						// A productOrder without productStockList throws JSONException, which
						// shows "信息解析错误！".
						jsonarray = productOrder.getJSONArray("productStockList");
						stockList = JsonUtils.toMapList(jsonarray);
						uiHandler.post(showTask);
					}else{
						errorMessage = "服务器出错！";
						uiHandler.post(errorTask);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					uiHandler.post(errorTask);
				}
			}
		}else{
			errorMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(errorTask);
		}
	}
}
