/*
 * Buyer account settings screen. initViews wires each settings row to the activity it opens.
 * onCreate queues the same company card request used by the business card screen, tagged
 * "getsellset", and update turns the reply into a stored card or an error text posted to a static
 * handler. A changed phone number returned from a child activity is also applied through that
 * handler.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.com_photo_album.activity.CompanyPhotoAlbumActivity;
import com.al.com_reciever_address.activity.CompanyRecieverAddressActivity;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.inquiryrelease.activity.InquiryAttrSetActivity;

import java.util.HashMap;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyBuySetActivity extends
		BaseActivity {
	ImageView companyLogo;
	TextView username;
	TextView phoneNum;
	ImageView qrImage;
	String errorMessage;
	ToastHelper userManager;
	JSONObject cardJson;
	LinearLayout logoLayout;
	private LinearLayout basicInfoLayout;
	private LinearLayout companyInfoLayout;
	private LinearLayout certificateLayout;
	LinearLayout passwordLayout;
	private LinearLayout mobilePhoneLayout;
	private LinearLayout photoLayout;
	private LinearLayout addressLayout;
	private LinearLayout inquirySetLayout;

	/**
	 * Both start empty. newPhone is filled from an activity result before
	 * CompanyBuySetPhoneRunnable is posted.
	 */
	String phoneText = "";
	String newPhone = "";

	Runnable successRunnable = new CompanyBuySetLoadRunnable(
			this);
	Runnable errorRunnable = new CompanyBuySetErrorRunnable(this);
	/**
	 * Static, so every instance of this activity posts to one shared handler.
	 */
	static Handler handler = new CompanyBuySetHandler();

	private void initViews() {
		logoLayout = (LinearLayout) findViewById(R.id.logolay);
		qrImage = (ImageView) findViewById(R.id.iv_qr_image);
		companyLogo = (ImageView) findViewById(R.id.companylogo);
		basicInfoLayout = (LinearLayout) findViewById(R.id.basicinfo);
		companyInfoLayout = (LinearLayout) findViewById(R.id.companyinfo);
		certificateLayout = (LinearLayout) findViewById(R.id.certificate);
		passwordLayout = (LinearLayout) findViewById(R.id.password);
		mobilePhoneLayout = (LinearLayout) findViewById(R.id.mobilephone);
		photoLayout = (LinearLayout) findViewById(R.id.photo);
		inquirySetLayout = (LinearLayout) findViewById(R.id.inquiryset);
		addressLayout = (LinearLayout) findViewById(R.id.address);
		username = (TextView) findViewById(R.id.username);
		phoneNum = (TextView) findViewById(R.id.phonenum);

		// The companyInfo row passes index 1 to CompanyInfoActivity while basicInfo passes no
		// bundle, so the same activity is opened with and without this extra.
		Bundle args = new Bundle();
		args.putInt("index", 1);
		
		basicInfoLayout.setOnClickListener(new ActivityClickListener(this,
				CompanyInfoActivity.class, null));
		companyInfoLayout.setOnClickListener(new ActivityClickListener(this,
				CompanyInfoActivity.class, args));
		certificateLayout.setOnClickListener(new ActivityClickListener(this,
				CompanyCertificatesActivity.class, null));
		// Unlike the other rows, the phone row uses its own listener class built with this
		// activity.
		mobilePhoneLayout
				.setOnClickListener(new CompanyBuySetPhoneClickListener(
						this));
		photoLayout.setOnClickListener(new ActivityClickListener(this,
				CompanyPhotoAlbumActivity.class, null));
		addressLayout
				.setOnClickListener(new ActivityClickListener(
						this, CompanyRecieverAddressActivity.class,
						null));
		inquirySetLayout
				.setOnClickListener(new ActivityClickListener(this,
						InquiryAttrSetActivity.class, null));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 is handled, for any request code. The returned intent must then be
		// non-null for its "phone" extra to be read.
		if (resultCode == 100) {
			newPhone = data.getStringExtra("phone");
			handler.post(new CompanyBuySetPhoneRunnable(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_center_buy_set);

		setTitleText("买家账号设置");
		
		initViews();

		// Sent with an empty parameter map, with this activity given as both listener arguments
		// beside the handler.
		ThreadPool.execute(new HttpRequestTask(
                new StringBuilder(String.valueOf(AppConfig.baseUrl)).
                        append("android_user/getCompanySynCard.htmls").toString(),
                2, new HashMap(), "getsellset",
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
		// A null payload means no reply, so a network error is shown regardless of action.
		if (objParams[1] != null) {
			if (action.equals("getsellset")) {
				try {
					cardJson = (JSONObject) objParams[1];
					// isok 1 keeps only the "syn" object, 0 reports a server error, and other
					// values post nothing.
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
