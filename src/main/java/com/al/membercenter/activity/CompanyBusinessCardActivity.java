/*
 * Shows a company business card. onCreate lays out the screen and queues an HTTP request tagged
 * "getcard" on a thread pool, and update receives the action and parsed JSON back. update never
 * touches views itself. It stores the card or an error text in fields and posts successRunnable or
 * errorRunnable to the shared static handler.
 */
package com.al.membercenter.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyBusinessCardActivity extends
		BaseActivity {
	/**
	 * Views are left package-private, so helper classes built with this activity can reach them.
	 */
	TextView companyName;
	RatingBar creditRating;
	ImageView companyLogo;
	TextView businessMode;
	TextView sellProduct;
	TextView buyProduct;
	TextView certification;
	TextView linkman;
	TextView telephone;
	TextView phone;
	TextView fax;
	TextView qq;
	TextView address;
	Button sendButton;
	ImageView qrImage;
	String errorMessage;
	ToastHelper userManager;
	/**
	 * Holds the whole response until isok is 1, then only its "syn" object.
	 */
	JSONObject cardJson;
	Runnable successRunnable = new BusinessCardRefresher(
			this);
	Runnable errorRunnable = new CompanyBusinessCardErrorRunnable(this);
	/**
	 * Static, so one handler is shared by every instance of this activity.
	 */
	static Handler handler = new CompanyBusinessCardHandler();
			
	private void initViews() {
		companyName = (TextView) findViewById(R.id.companyname);
		creditRating = (RatingBar) findViewById(R.id.creditnumber);
		companyLogo = (ImageView) findViewById(R.id.companylogo);
		businessMode = (TextView) findViewById(R.id.businessmode);
		sellProduct = (TextView) findViewById(R.id.sellproduct);
		buyProduct = (TextView) findViewById(R.id.buyproduct);
		certification = (TextView) findViewById(R.id.certification);
		linkman = (TextView) findViewById(R.id.linkman);
		telephone = (TextView) findViewById(R.id.telephone);
		phone = (TextView) findViewById(R.id.phone);
		fax = (TextView) findViewById(R.id.fax);
		qq = (TextView) findViewById(R.id.qq);
		address = (TextView) findViewById(R.id.address);
		qrImage = (ImageView) findViewById(R.id.iv_qr_image);
		
		sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(new CompanyBusinessCardSmsClickListener(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_business_card);
		
		setTitleText("企业名片");
		
		initViews();
		
        // Sent with an empty parameter map. The reply arrives in update under the action
        // "getcard".
        ThreadPool.execute(new HttpRequestTask(
                new StringBuilder(String.valueOf(AppConfig.baseUrl)).
                        append("android_user/getCompanySynCard.htmls").toString(),
                2, new HashMap(), "getcard",
                1, this, handler, this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {
		// Refreshed from the application context on every resume, before super.onResume runs.
		userManager = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object arg) {
		Object[] objParams = (Object[]) arg;
		String action = objParams[0].toString();
		// A null result means the request failed, so a network error message is shown whatever the
		// action.
		if (objParams[1] != null) {
			if (action.equals("getcard")) {
				try {
					cardJson = (JSONObject) objParams[1];
					// isok 1 succeeds, 0 is a server error, and any other value posts nothing.
					if (cardJson.getInt("isok") == 1) {
						cardJson = cardJson.getJSONObject("syn");
						handler.post(successRunnable);
					} else if (cardJson.getInt("isok") == 0) {
						errorMessage = "服务器出错！";
						handler.post(errorRunnable);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					errorMessage = "信息解析错误！";
					handler.post(errorRunnable);
				}
			}
		} else {
			errorMessage = "连接错误，请检查您的网络连接";
			handler.post(errorRunnable);
		}
	}

}
