/*
 * Shows the details of one purchase order. onCreate binds the views, adds a two-button footer,
 * resolves the order and inquiry-product ids, and starts a background request for the order.
 * update() keeps the productOrder object of a successful reply in orderJson and posts
 * showDetailRunnable on the static uiHandler; any other outcome sets errorMessage and posts
 * errorRunnable. The two ids are saved in onSaveInstanceState, so a recreated screen requests the
 * same order again.
 */
package com.al.productorderbuy.activity;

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
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.usercenter.view.FootBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情
 */
public class ProductOrderBuyDetailActivity extends BaseActivity {
	LinearLayout realAmountLayout;
	TextView statusView,orderNumView,timeView,sellerView,addressView,linkmanPhoneView,invoiceView,invoiceInfoView;
	TextView productNameView,amountView,priceView,realAmountView,totalPriceView,specView,freightView,realPriceView;
	private String orderId,inquiryProductId;
	String remark = "", contact = "", tag = "";
	/**
	 * Written by update() before showDetailRunnable is posted.
	 */
	JSONObject orderJson;
	int sortIndex = 0;

	/**** 下面是异步加载数据使用的对象 ****/
	static Handler uiHandler = new CoopInvoiceHandler();
	Runnable showDetailRunnable = new OrderDetailUpdater(this);
	Runnable errorRunnable = new OrderDetailErrorShower(this);
	String errorMessage;// 报错信息
	//读取和修改信息，需要登录令牌
	ToastHelper userManager;

	@Override
	public void update(Observable observable, Object data) {
		Object[] _date =(Object[]) data;
		String _cmd = _date[0].toString();
		if(_date[1] != null) {
			// getorderbuydetail is the only command this screen sends, so other command names are
			// ignored.
			if(_cmd.equals("getorderbuydetail")) {
				try {
					JSONObject jsonResult = (JSONObject) _date[1];
					// Any isok other than 1 is shown as a server error.
					if (jsonResult.getInt("isok") == 1) {//后台正常执行方法时
						orderJson = jsonResult.getJSONObject("productOrder");
						uiHandler.post(showDetailRunnable);
					} else {
						errorMessage = "服务器出错！";
						uiHandler.post(errorRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					uiHandler.post(errorRunnable);
				}
			}
		} else {
			errorMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(errorRunnable);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_order_buy_detail);
		setTitleText("订单详情");
		bindViews();
		initFootBar();
		// Saved state is preferred. On the Intent path a missing orderid or inquiryProductId
		// becomes the string "0", so both request parameters are non-null there.
		if (savedInstanceState != null) {
			orderId = savedInstanceState.getString("productOrderId");
			inquiryProductId = savedInstanceState.getString("inquiryProductId");
    	}else{
			Bundle extras = getIntent().getExtras();
			orderId = extras.getString("orderid")==null?"0":extras.getString("orderid");
			inquiryProductId = (extras.getString("inquiryProductId")== null?"0":extras.getString("inquiryProductId"));
		}
		// Parameter names productOrderId and inquiryProductId are the keys sent with the request.
		Map params = new HashMap();
		params.put("productOrderId", orderId);
		params.put("inquiryProductId", inquiryProductId);
		// The command name here must match the one update() checks.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_productorder_b/getOrderInfo.htmls", 
				2,params,"getorderbuydetail", 
				1, this, uiHandler, this));
	}

	/* 绑定各种容器 */
	private void bindViews() {
		realAmountLayout = (LinearLayout) findViewById(R.id.realamoutlayout);
		statusView = (TextView) findViewById(R.id.status);
		orderNumView = (TextView) findViewById(R.id.orderNum);
		timeView = (TextView) findViewById(R.id.time);
		sellerView = (TextView) findViewById(R.id.seller);
		addressView = (TextView) findViewById(R.id.address);
		linkmanPhoneView = (TextView) findViewById(R.id.linkmanphone);
		invoiceView = (TextView) findViewById(R.id.invoice);
		invoiceInfoView = (TextView) findViewById(R.id.invoiceinfo);
		productNameView = (TextView) findViewById(R.id.productname);
		amountView = (TextView) findViewById(R.id.amount);
		priceView = (TextView) findViewById(R.id.price);
		realAmountView = (TextView) findViewById(R.id.realamount);
		totalPriceView = (TextView) findViewById(R.id.totalprice);
		specView = (TextView) findViewById(R.id.speic);
		freightView = (TextView) findViewById(R.id.freight);
		realPriceView = (TextView) findViewById(R.id.realprice);
	}

	/*** 初始化底部脚 ***/
	private void initFootBar() {
		// The footer takes parallel arrays: index 0 is the online-chat text button and index 1 is
		// the icon button. Each has its own layout and its own ContactSupplierListener instance.
		FootBarView footbar = (FootBarView) findViewById(R.id.com_footbar);
		View.OnClickListener contactListener = new ContactSupplierListener(this);
		View.OnClickListener iconListener = new ContactSupplierListener(this);
		View.OnClickListener[] clickListener = { contactListener, iconListener };
		footbar.addButtons(new String[] { "在线洽谈", "icon_show" }, new int[2],
						new int[] { R.layout.com_center_foot_text, R.layout.com_center_foot_icon },
						clickListener);
	}

	/* 重写keyback事件。finishactivity */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with the slide animation and consumes the key, so the superclass handler
		// is not called for Back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(com.app.R.anim.push_right_in,com.app.R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 运行activity
	 * 同时获取本次运行的登录信息
	 */
	@Override
	protected void onResume() {
		//获取登陆账号信息类
		userManager = ToastHelper.getInstance(getApplicationContext());
		
		super.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Only the two ids are saved; the order itself is fetched again on recreation.
		savedInstanceState.putString("productOrderId", orderId);
		savedInstanceState.putString("inquiryProductId", inquiryProductId);
	}
}
