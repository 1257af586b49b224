/*
 * Lets the seller rate an order. onCreate binds the rating widgets, recovers the order id from
 * saved state or from the launching intent, and requests the order's evaluation data in the
 * background. update handles both that reply, tagged "getindenteval", and replies tagged
 * "sendevalflag". Results go to the static handler: order data through an EvaluateDetailLoader,
 * and text through the shared messageRunnable after the message field is set. finishWithResult
 * closes the screen and returns a result code together with the order id.
 */
package com.al.stockorder.sell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class StockOrderSellEvaluateActivity extends BaseActivity {
	
	/**
	 * Static and shared by all instances; it is also handed to the HTTP task in onCreate.
	 */
	static Handler uiHandler = new StockOrderSellEvaluateHandler();
	
	ImageView productImage;
	TextView productName;
	TextView scoresView;
	TextView buyerName;
	RadioGroup timeGroup;
	RadioGroup qualityGroup;
	RadioGroup modeGroup;
	RatingBar scoreBar;
	EditText infoEdit;
	private Button submitButton;
	private RadioButton timeOption1;
	private RadioButton timeOption0;
	private RadioButton timeOptionMinus1;
	private RadioButton qualityOption1;
	private RadioButton qualityOption0;
	private RadioButton qualityOptionMinus1;
	
	String indentId;
	ToastHelper userManager;
	/**
	 * Every message path in this class sets this field right before posting messageRunnable.
	 */
	String message;
	String pendingTip;
	
	Runnable messageRunnable = new EvaluateListRefresher(this);
	
	/**
	 * Returns the result code with the order id under "indentid", then closes with the slide-right
	 * animation.
	 */
	void finishWithResult(int result){
		Intent intent = new Intent();
		intent.putExtra("indentid", indentId);
		setResult(result, intent);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

	private void showEvaluateInfo(JSONObject json){
		uiHandler.post(new EvaluateDetailLoader(this, json));
	}
	
	final void showMessage(String msg){
		message = msg;
		uiHandler.post(messageRunnable);
	}
	
	private void initViews(){
		productImage = (ImageView)this.findViewById(R.id.img);
		productName = (TextView)this.findViewById(R.id.productname);
		scoresView = (TextView)this.findViewById(R.id.scores);
		buyerName = (TextView)this.findViewById(R.id.buyer);
		timeGroup = (RadioGroup)this.findViewById(R.id.time);
		qualityGroup = (RadioGroup)this.findViewById(R.id.quality);
		modeGroup = (RadioGroup)this.findViewById(R.id.mode);
		scoreBar = (RatingBar)this.findViewById(R.id.score);
		infoEdit = (EditText)this.findViewById(R.id.info);
		submitButton = (Button)this.findViewById(R.id.submit);
		
		timeOption1 = (RadioButton)this.findViewById(R.id.time1);
		timeOption0 = (RadioButton)this.findViewById(R.id.time0);
		timeOptionMinus1 = (RadioButton)this.findViewById(R.id.time_1);
		qualityOption1 = (RadioButton)this.findViewById(R.id.quality1);
		qualityOption0 = (RadioButton)this.findViewById(R.id.quality0);
		qualityOptionMinus1 = (RadioButton)this.findViewById(R.id.quality_1);
		
		// A single listener instance serves all six time and quality options.
		RatingTextColorListener listener = new RatingTextColorListener(this);
		timeOption1.setOnCheckedChangeListener(listener);
		timeOption0.setOnCheckedChangeListener(listener);
		timeOptionMinus1.setOnCheckedChangeListener(listener);
		qualityOption1.setOnCheckedChangeListener(listener);
		qualityOption0.setOnCheckedChangeListener(listener);
		qualityOptionMinus1.setOnCheckedChangeListener(listener);
		
		submitButton.setOnClickListener(new EvaluateSubmitListener(this));
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.product_order_sell_evaluate);
		setTitleText("评价");
		initViews();
		// After recreation, the id comes from the "orderid" key written in onSaveInstanceState.
		// Otherwise the int extra is turned into text, so a missing extra becomes "0".
		if(savedInstanceState != null){
			indentId = savedInstanceState.getString("orderid");
		}else{
			indentId = new StringBuilder().append(this.getIntent().getIntExtra("indentId", 0)).toString();
		}
		Map params = new HashMap();
		params.put("indentId", this.indentId);
		// Replies to this request carry the tag "getindenteval", which update matches on.
		HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl + "android_stockorder/getSellEvaluateIndent.htmls",
				2, params, "getindenteval", 1, this, uiHandler, this);
		ThreadPool.execute(task);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			returnValue = true;
		}
		// Back is consumed here by returning true, so the base class only handles other keys.
		return returnValue|| super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		// Fetched again on every resume, before the base onResume runs.
		userManager = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("orderid", indentId);
	}
	
	//接受服务器数据
	public void update(Observable observable, Object data) {
		Object[] params = (Object[])data;
		String action = params[0].toString();
		if(params[1] != null){
			if(action.equals("getindenteval")){
				try {
					JSONObject json = (JSONObject)params[1];
					// On success, only the "indent" object is passed on for display.
					if(json.getInt("isok")==1){
						json = json.getJSONObject("indent");
						showEvaluateInfo(json);
					}
					else{
						message="服务器出错！";
						uiHandler.post(messageRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message="信息解析错误！";
					uiHandler.post(messageRunnable);
				}
			}
			
			if(action.equals("sendevalflag")){
				try {
					JSONObject json = (JSONObject)params[1];
					// isok values 1, -1 (already rated) and -2 (bad parameters) each queue a
					// message and then close with result 1. Any other value only shows the server
					// error and keeps the screen open.
					if(json.getInt("isok")==1){
						showMessage("评价成功！");
						finishWithResult(1);
					}
					else if(json.getInt("isok")==-1){
						message="当前订单已评价！";
						uiHandler.post(messageRunnable);
						finishWithResult(1);
					}
					else if(json.getInt("isok")==-2){
						message="参数错误！";
						uiHandler.post(messageRunnable);
						finishWithResult(1);
					}
					else{
						message="服务器出错！";
						uiHandler.post(messageRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message="信息解析错误！";
					uiHandler.post(messageRunnable);
				}
			}
			
			
		}else{
			// A null reply means the request got no answer, so a network hint is shown.
			message = "连接错误，请检查您的网络连接";
			uiHandler.post(messageRunnable);
		}
		
	}
}
