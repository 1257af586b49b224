/*
 * Shows one sold order's details. onCreate binds the views, builds the footer bar and takes the
 * order and inquiry ids from saved state or the launching intent, then queues a getOrderInfo
 * request on ThreadPool with this activity passed as observer. update receives an array holding
 * the request tag and the parsed JSON, or null in place of the JSON. On success it stores
 * productOrder and posts onLoadedRunnable to the shared static handler. Every failure sets
 * errorMessage first and then posts onErrorRunnable, so the runnable reads the message that was
 * just written.
 */
package com.al.productordersell.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.app.common.util.ToastHelper;
import com.al.index.usercenter.view.FootBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrderSellDetailActivity extends BaseActivity {

	/**
	 * Filled from the response's productOrder object just before onLoadedRunnable is posted.
	 */
	JSONObject productOrder;
	/**
	 * Overwritten before each post of onErrorRunnable and holds the latest failure text.
	 */
	String errorMessage;
	
	LinearLayout realAmountLayout;
	
	TextView statusView;
	TextView orderNumView;
	TextView timeView;
	TextView buyerView;
	TextView addressView;
	TextView linkmanPhoneView;
	TextView invoiceView;
	TextView invoiceInfoView;
	TextView productNameView;
	TextView amountView;
	TextView priceView;
	TextView realAmountView;
	TextView totalPriceView;
	TextView specificationView;
	TextView freightView;
	TextView realPriceView;
	
	Runnable onLoadedRunnable = new SellDetailLoader(this);
	Runnable onErrorRunnable = new SellDetailUpdater(this);
	
	ToastHelper session;
	
	int index = 0;
	
	String statusText ="";
	String detailText = "";
	String extraText = "";
	
	private String productOrderId;
	private String inquiryProductId;
	
	/**
	 * Static, so one handler is shared by every instance of this activity.
	 */
	static Handler handler = new SellBillHandler();
	
	private void bindViews(){
		
		realAmountLayout = (LinearLayout) findViewById(R.id.realamoutlayout);
		
		statusView = (TextView) findViewById(R.id.status);
		orderNumView = (TextView) findViewById(R.id.orderNum);
		timeView = (TextView) findViewById(R.id.time);
		buyerView = (TextView) findViewById(R.id.buyer);
		addressView = (TextView) findViewById(R.id.address);
		linkmanPhoneView = (TextView) findViewById(R.id.linkmanphone);
		invoiceView = (TextView) findViewById(R.id.invoice);
		invoiceInfoView = (TextView) findViewById(R.id.invoiceinfo);
		productNameView = (TextView) findViewById(R.id.productname);
		amountView = (TextView) findViewById(R.id.amount);
		priceView = (TextView) findViewById(R.id.price);
		realAmountView = (TextView) findViewById(R.id.realamount);
		totalPriceView = (TextView) findViewById(R.id.totalprice);
		specificationView = (TextView) findViewById(R.id.speic);
		freightView = (TextView) findViewById(R.id.freight);
		realPriceView = (TextView) findViewById(R.id.realprice);
	}
	
	private void initFootBar(){
		FootBarView footbar = (FootBarView) findViewById(R.id.com_footbar);
		String[] texts = new String[]{"在线洽谈", "icon_show"};
		// Left at zero for both buttons, since a new int array starts zeroed.
		int[] highlights = new int[2];
		int[] layouts = new int[]{R.layout.com_center_foot_text, R.layout.com_center_foot_icon};
		
		// Both footer buttons get their own instance of the same listener class, each created with
		// this activity.
		View.OnClickListener onChat = new SellDetailChatClickListener(this);
		View.OnClickListener onTurnShow = new SellDetailChatClickListener(this);
		View.OnClickListener[] clicks = new View.OnClickListener[]{onChat, onTurnShow};
		footbar.addButtons(texts, highlights, layouts, clicks);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {  
	
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_order_sell_detail);
		
		setHeaderTitle("订单详情");
		
		bindViews();
		
		initFootBar();
		
		if(savedInstanceState!= null){
			productOrderId = savedInstanceState.getString("productOrderId");
			inquiryProductId = savedInstanceState.getString("inquiryProductId");
		}else{
			// With no saved state, each id comes from the intent extras and falls back to "0" when
			// absent, so both request parameters are never null.
			Bundle b = getIntent().getExtras();
			productOrderId = b.getString("orderid") ==null?"0":b.getString("orderid");
			inquiryProductId = b.getString("inquiryProductId") ==null?"0":b.getString("inquiryProductId");
		}
		
		Map<String, String> params = new HashMap<String, String>();
		params.put("productOrderId", productOrderId);
		params.put("inquiryProductId", inquiryProductId);
		HttpRequestTask Task = new HttpRequestTask(
				AppConfig.baseUrl + "android_productorder_s/getOrderInfo.htmls", 
				2, 
				params, "getorderselldetail", 1, 
				this, handler, this);
		
		// The tag getorderselldetail passed above is the one update matches on.
		ThreadPool.execute(Task);
		
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret = false;
	    switch (keyCode) {
	    // Back finishes with the slide-out animation and returns true so the key is not handled
	    // again. Other keys get the default handling.
	    case KeyEvent.KEYCODE_BACK://返回键
	    	finish();
	   	 	overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	        ret = true;
	        break;
	    default:
	        ret = super.onKeyDown(keyCode, event);
	        break;
	    }
	    return ret;
	}
	
	@Override
	protected void onResume() {
		// Fetched again on each resume, from the application context rather than the activity.
		session = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("productOrderId", productOrderId);
		outState.putString("inquiryProductId", inquiryProductId);
	}

	@Override
	public void update(Observable observable, Object data) {
		
		Object[] values=(Object[])data;
		String type = values[0].toString();
		// A null second element is treated as a connection error.
		if(values[1]!=null){
			// Responses with any other tag are ignored.
			if(type.equals("getorderselldetail")){
				try {
					JSONObject json = (JSONObject) values[1];
					// Only isok equal to 1 counts as success; for example, isok 0 shows the
					// server-error text. A missing isok or productOrder key throws JSONException,
					// which shows the parse-error text instead.
					if(json.getInt("isok") == 1){
						productOrder = json.getJSONObject("productOrder");
						handler.post(onLoadedRunnable);
					}else{
						errorMessage = "服务器出错！";
						handler.post(onErrorRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					handler.post(onErrorRunnable);
				}
			}
		}else{
			errorMessage = "连接错误，请检查您的网络连接";
			handler.post(onErrorRunnable);
		}
		
	}
	

}
