/*
 * Lets the seller rate a sold order. onCreate binds the rating form, attaches one shared
 * checked-change listener to the time and quality radio buttons, recovers orderId and calls
 * loadOrderForComment. update handles two response tags on the same observer: sellordertocomment
 * fills productOrder and buyUser and posts onLoadedRunnable, while sellordercomment reports the
 * outcome of a submitted rating and may close the activity with a result. Every message shown goes
 * through the message field, which is written before onErrorRunnable is posted on the static
 * handler.
 */
package com.al.productordersell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.app.common.util.ToastHelper;
import com.al.common.entity.AppConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价
 */
public class ProductOrderSellEvaluateActivity extends BaseActivity {
	
	/**
	 * Set together with buyUser from a successful sellordertocomment response, before
	 * onLoadedRunnable is posted.
	 */
	JSONObject productOrder;
	JSONObject buyUser;
	String message;
	String orderId;
	
	TextView productNameView;
	TextView scoresView;
	TextView buyerView;
	
	// radio group
	RadioGroup timeGroup;
	RadioGroup qualityGroup;
	RadioGroup modeGroup;
	
	private RadioButton timeRadio1;
	private RadioButton timeRadio0;
	private RadioButton timeRadioMinus1;
	
	private RadioButton qualityRadio1;
	private RadioButton qualityRadio0;
	private RadioButton qualityRadioMinus1;
	
	RatingBar scoreBar;
	EditText infoEdit;
	Button submitButton;
	
	Runnable onLoadedRunnable = new SellEvaluateLoader(this);
	Runnable onErrorRunnable = new SellEvaluateUpdater(this);
	
	/**
	 * Static, so every instance of this activity posts through the same handler.
	 */
	static Handler handler = new SellDetailHandler();
	
	ToastHelper session;
	
	/**
	 * Returns orderId to the caller with the given result code: 1 after a successful rating, 2
	 * when the server says the order cannot be rated. Finishing here also plays the slide-out
	 * animation.
	 */
	private void finishWithResult(int result){
		Intent intent = new Intent();
		intent.putExtra("orderid", orderId);
		setResult(result, intent);
		finish();
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
	
	/**
	 * Lets other classes in the package show text through the same path as errors: store it in
	 * message, then post onErrorRunnable.
	 */
	final void showMessage(String msg){
		message = msg;
		handler.post(onErrorRunnable);
	}
	
	/**
	 * 加载订单信息
	 */
	private void loadOrderForComment(){
		
		// Sends only the order id. It is called again after a -2 reply, so the form is reloaded
		// from the server.
		Map<String, String> params = new HashMap<String, String>();
		params.put("productOrderId", orderId);
		HttpRequestTask Task = new HttpRequestTask(
				AppConfig.baseUrl + "android_productorder_s/toCommentOrder.htmls", 
				2, 
				params, "sellordertocomment", 1, 
				this, handler, this);
		
		ThreadPool.execute(Task);
		
	}
	
	
	private void bindViews(){
		
		productNameView = (TextView) findViewById(R.id.productname);
		scoresView = (TextView) findViewById(R.id.scores);
		buyerView = (TextView) findViewById(R.id.buyer);
		timeGroup = (RadioGroup) findViewById(R.id.time);
		qualityGroup = (RadioGroup) findViewById(R.id.quality);
		modeGroup = (RadioGroup) findViewById(R.id.mode);
		scoreBar = (RatingBar) findViewById(R.id.score);
		infoEdit = (EditText) findViewById(R.id.info);		
		submitButton = (Button) findViewById(R.id.submit);
		
		timeRadio1 = (RadioButton) findViewById(R.id.time1);
		timeRadio0 = (RadioButton) findViewById(R.id.time0);
		timeRadioMinus1 = (RadioButton) findViewById(R.id.time_1);
		
		qualityRadio1 = (RadioButton) findViewById(R.id.quality1);
		qualityRadio0 = (RadioButton) findViewById(R.id.quality0);
		qualityRadioMinus1 = (RadioButton) findViewById(R.id.quality_1);
		
		// One listener instance serves all six time and quality buttons; modeGroup gets none here.
		CompoundButton.OnCheckedChangeListener radioChanged = new SellEvaluateCheckedListener(this);
		
		timeRadio1.setOnCheckedChangeListener(radioChanged);
		timeRadio0.setOnCheckedChangeListener(radioChanged);
		timeRadioMinus1.setOnCheckedChangeListener(radioChanged);
		
		qualityRadio1.setOnCheckedChangeListener(radioChanged);
		qualityRadio0.setOnCheckedChangeListener(radioChanged);
		qualityRadioMinus1.setOnCheckedChangeListener(radioChanged);
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_order_sell_evaluate);
		setHeaderTitle("评价");
		
		
		bindViews();
		
		
		// A restored instance takes orderId from saved state. Otherwise the intent extras must
		// hold orderid, since getExtras is used without a check.
		if(savedInstanceState!= null){
			orderId = savedInstanceState.getString("orderid");
			
		}else{
			orderId = getIntent().getExtras().getString("orderid");
		}
		
		loadOrderForComment();
		
	
	}
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret = false;
	    switch (keyCode) {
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
		session = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that onCreate can reload the same order after the activity is recreated.
		outState.putString("orderid", orderId);
	}

	@Override
	public void update(Observable o, Object arg) {
		Object[] values=(Object[])arg;
		String type = values[0].toString();
		// A null response is reported as a connection error, whichever request it belongs to.
		if(values[1]!=null){
			if(type.equals("sellordertocomment")){
				try {
					JSONObject json = (JSONObject) values[1];
					// isok 1 loads the form, and -1 means the order cannot be rated or was already
					// rated. Any other value shows the server-error text.
					if(json.getInt("isok") == 1){
						this.productOrder = json.getJSONObject("productOrder");
						buyUser = json.getJSONObject("buyUser");
						handler.post(onLoadedRunnable);
					}else if(json.getInt("isok") == -1){
						message = "当前订单不能评价或已评价！";
						handler.post(onErrorRunnable);
					}else{
						message = "服务器出错！";
						handler.post(onErrorRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(onErrorRunnable);
				}
			}
			// Checked independently of the branch above; a response matches at most one tag.
			if(type.equals("sellordercomment")){
				try {
					JSONObject json = (JSONObject) values[1];
					// Success shows the confirmation and closes with result 1. For -1 the activity
					// posts the message and closes with result 2. For -2 it stays open and loads
					// the order again. Other codes only show the server-error text.
					if(json.getInt("isok") == 1){
						showMessage("评价成功！");
						finishWithResult(1);
					}else if(json.getInt("isok") == -1){
						message = "当前订单不能评价或已评价！";
						handler.post(onErrorRunnable);
						finishWithResult(2);
					}else if(json.getInt("isok") == -2){
						message = "参数错误！";
						handler.post(onErrorRunnable);
						loadOrderForComment();
					}else{
						message = "服务器出错！";
						handler.post(onErrorRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(onErrorRunnable);
				}
			}
		}else{
			message = "连接错误，请检查您的网络连接";
			handler.post(onErrorRunnable);
		}
		
	}

}
