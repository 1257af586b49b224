/*
 * Lets the buyer rate a purchase order. onCreate binds the rating views, takes the order id from
 * saved state or the Intent, and requests the order's comment data. A buyordertocomment reply
 * fills orderJson and sellUserJson and posts showEvaluateRunnable. A buyordercomment reply either
 * closes the screen with a result through finishWithResult or reports a problem and reloads. Every
 * message, including the success notice, is shown by setting errorMessage and posting
 * errorRunnable on the static uiHandler.
 */
package com.al.productorderbuy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单评价
 */
public class ProductOrderBuyEvaluateActivity extends BaseActivity {
	TextView productNameView,scoresView,sellerView;
	RadioGroup timeGroup, qualityGroup,amountGroup,serviceGroup,modeGroup;
	private RadioButton timeGoodRadio,timeNeutralRadio,timeBadRadio;
	private RadioButton qualityGoodRadio,qualityNeutralRadio,qualityBadRadio;
	private RadioButton amountGoodRadio,amountNeutralRadio,amountBadRadio;
	private RadioButton serviceGoodRadio,serviceNeutralRadio,serviceBadRadio;
	RatingBar scoreBar;
	EditText infoEdit;
	Button submitButton;
	private String orderId;
	/**
	 * Set together by update() from one reply before showEvaluateRunnable is posted.
	 */
	JSONObject orderJson, sellUserJson;

	/**** 下面是异步加载数据使用的对象 ****/
	static Handler uiHandler = new OrderDetailHandler();
	Runnable showEvaluateRunnable = new EvaluateInfoUpdater(this);
	Runnable errorRunnable = new EvaluateRefresher(this);
	String errorMessage;// 报错信息
	//读取和修改信息，需要登录令牌
	ToastHelper userManager;
	/**
	 * Returns the order id with the given code so the caller knows which order the result is for.
	 * Code 1 means rated; code 2 means the server refused because the order cannot be or already
	 * was rated.
	 */
	private void finishWithResult(int result){
		Intent resultIntent = new Intent();
		resultIntent.putExtra("orderid", orderId);
		setResult(result, resultIntent);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	/**
	 * Sets errorMessage first so the posted Runnable finds the new text.
	 */
	final void showError(String err){
		errorMessage = err;
		uiHandler.post(errorRunnable);
	}
	@Override
	public void update(Observable observable, Object data) {
		Object[] _date =(Object[]) data;
		String _cmd = _date[0].toString();
		if(_date[1] != null) {
			if(_cmd.equals("buyordertocomment")) {
				try {
					JSONObject jsonResult = (JSONObject) _date[1];
					if (jsonResult.getInt("isok") == 1) {//后台正常执行方法时
						orderJson = jsonResult.getJSONObject("productOrder");
						sellUserJson = jsonResult.getJSONObject("sellUser");
						uiHandler.post(showEvaluateRunnable);
					} else if(jsonResult.getInt("isok") == -1){
						errorMessage = "当前订单不能评价或已评价！";
						uiHandler.post(errorRunnable);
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
			if(_cmd.equals("buyordercomment")) {
				try {
					JSONObject jsonResult = (JSONObject) _date[1];
					if (jsonResult.getInt("isok") == 1) {//后台正常执行方法时
						// The success text is posted through the error path and is still queued
						// while finishWithResult closes the screen.
						showError("评价成功！");
						finishWithResult(1);
					} else if(jsonResult.getInt("isok") == -1){
						errorMessage = "当前订单不能评价或已评价！";
						uiHandler.post(errorRunnable);
						// The refusal message is posted and the screen closes with result 2 at
						// once.
						finishWithResult(2);
					} else if(jsonResult.getInt("isok") == -2){
						errorMessage = "参数错误！";
						uiHandler.post(errorRunnable);
						requestEvaluateInfo();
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
			// A null reply is reported as a network connection error.
			errorMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(errorRunnable);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_order_buy_evaluate);
		setTitleText("评价");
		bindViews();
		
		// The saved order id is preferred over the Intent's so a recreated screen rates the same
		// order.
		if (savedInstanceState != null) {
			orderId = savedInstanceState.getString("orderid");
    	} else {
    		Bundle intentExtras = getIntent().getExtras();
			orderId = intentExtras.getString("orderid");
		}
		// Runs on every creation, including after restore.
		requestEvaluateInfo();//网络请求
	}
	
	/* 获取确认评价信息 */
	private void requestEvaluateInfo() {
		// The order id is sent as productOrderId; the command name buyordertocomment is what
		// update() matches.
		Map params = new HashMap();
		params.put("productOrderId", orderId);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_productorder_b/toCommentOrder.htmls", 
				2,params,"buyordertocomment", 
				1, this, uiHandler, this));
	}
	
	private void bindViews(){
		productNameView = (TextView) findViewById(R.id.productname);
		scoresView = (TextView) findViewById(R.id.scores);
		sellerView = (TextView) findViewById(R.id.seller);
		timeGroup = (RadioGroup) findViewById(R.id.time);
		qualityGroup = (RadioGroup) findViewById(R.id.quality);
		serviceGroup = (RadioGroup) findViewById(R.id.service);
		modeGroup = (RadioGroup) findViewById(R.id.mode);
		amountGroup = (RadioGroup) findViewById(R.id.amount);
		scoreBar = (RatingBar) findViewById(R.id.score);
		infoEdit = (EditText) findViewById(R.id.info);
		submitButton = (Button) findViewById(R.id.submit);
		// The time, quality, amount and service groups each have three buttons, with ids ending in
		// 1, 0 and _1.
		timeGoodRadio = (RadioButton)(findViewById(R.id.time1));
		timeNeutralRadio = (RadioButton)(findViewById(R.id.time0));
		timeBadRadio = (RadioButton)(findViewById(R.id.time_1));
		qualityGoodRadio = (RadioButton)(findViewById(R.id.quality1));
		qualityNeutralRadio = (RadioButton)(findViewById(R.id.quality0));
		qualityBadRadio = (RadioButton)(findViewById(R.id.quality_1));
		amountGoodRadio = (RadioButton)(findViewById(R.id.amount1));
		amountNeutralRadio = (RadioButton)(findViewById(R.id.amount0));
		amountBadRadio = (RadioButton)(findViewById(R.id.amount_1));
		serviceGoodRadio = (RadioButton)(findViewById(R.id.service1));
		serviceNeutralRadio = (RadioButton)(findViewById(R.id.service0));
		serviceBadRadio = (RadioButton)(findViewById(R.id.service_1));
		// One shared listener is attached to all twelve buttons; modeGroup gets no listener here.
		RadioTextColorListener radioTextColorListener = new RadioTextColorListener(this);
		timeGoodRadio.setOnCheckedChangeListener(radioTextColorListener);
		timeNeutralRadio.setOnCheckedChangeListener(radioTextColorListener);
		timeBadRadio.setOnCheckedChangeListener(radioTextColorListener);
		qualityGoodRadio.setOnCheckedChangeListener(radioTextColorListener);
		qualityNeutralRadio.setOnCheckedChangeListener(radioTextColorListener);
		qualityBadRadio.setOnCheckedChangeListener(radioTextColorListener);
		amountGoodRadio.setOnCheckedChangeListener(radioTextColorListener);
		amountNeutralRadio.setOnCheckedChangeListener(radioTextColorListener);
		amountBadRadio.setOnCheckedChangeListener(radioTextColorListener);
		serviceGoodRadio.setOnCheckedChangeListener(radioTextColorListener);
		serviceNeutralRadio.setOnCheckedChangeListener(radioTextColorListener);
		serviceBadRadio.setOnCheckedChangeListener(radioTextColorListener);
		
	}

	/* 重写keyback事件。finishactivity */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes without setting a result, unlike finishWithResult.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/*
	 * 运行activity 同时获取本次运行的登录信息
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
		// Only the order id is saved; the comment data is requested again in onCreate.
		savedInstanceState.putString("orderid", orderId);
	}
}
