/*
 * Runs the seller account settings screen: it binds each settings row to an activity, fetches
 * company card data when created, and shows either that data or an error. onCreate queues an HTTP
 * request tagged "getsellset" on ThreadPool. update receives an Object[] holding the tag and the
 * result, and posts showInfoTask or showErrorTask to the static handler instead of touching views
 * itself. errorMessage and companyInfo are written in update and read by those posted tasks, so
 * each is set before its post. A phone number returned from another screen is picked up in
 * onActivityResult.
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
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityClickListener;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.app.stockmanagement.StockAttrSetActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanySellSetActivity extends BaseActivity {

	// 基本资料
	private LinearLayout basicInfoLayout;

	// 企业信息
	private LinearLayout companyInfoLayout;

	// 资质证书
	private LinearLayout certificateLayout;

	// 手机认证
	private LinearLayout mobilePhoneLayout;

	// 图片相册
	private LinearLayout photoLayout;

	// 库存设置
	private LinearLayout stockSetLayout;

	// 名片设置
	private LinearLayout businessCardLayout;

	// 用户名
	TextView userNameView;

	// 手机号
	TextView phoneNumView;

	String text = "";

	// 新手机号
	String newPhone = "";

	// 错误信息
	String errorMessage;

	/**
	 * Holds the whole response only briefly inside update; once isok is 1 it is replaced by the
	 * response's "syn" object.
	 */
	JSONObject companyInfo;

	LinearLayout logoLayout;

	ImageView companyLogo;

	ImageView qrImage;

	// 密码修改区域
	LinearLayout passwordLayout;

	// 提示
	ToastHelper userManager;

	/**
	 * 初始化界面
	 */
	private void initViews() {

		// logo区域
		logoLayout = (LinearLayout) findViewById(R.id.logolay);
		companyLogo = (ImageView) findViewById(R.id.companylogo);
		qrImage = (ImageView) findViewById(R.id.iv_qr_image);

		// 基本资料
		basicInfoLayout = (LinearLayout) findViewById(R.id.basicinfo);

		// 企业信息
		companyInfoLayout = (LinearLayout) findViewById(R.id.companyinfo);

		// 资质证书
		certificateLayout = (LinearLayout) findViewById(R.id.certificate);

		// 修改密码
		passwordLayout = (LinearLayout) findViewById(R.id.password);

		// 手机认证
		mobilePhoneLayout = (LinearLayout) findViewById(R.id.mobilephone);

		// 图片相册
		photoLayout = (LinearLayout) findViewById(R.id.photo);

		// 库存设置
		stockSetLayout = (LinearLayout) findViewById(R.id.tostockset);

		// 名片设置
		businessCardLayout = (LinearLayout) findViewById(R.id.businesscard);

		// 用户名
		userNameView = (TextView) findViewById(R.id.username);

		// 手机号
		phoneNumView = (TextView) findViewById(R.id.phonenum);

		// The basic info row and the company info row both open CompanyInfoActivity. Only the
		// company info row passes this bundle with index 1, which is all that tells the two apart.
		Bundle bundle = new Bundle();
		bundle.putInt("index", 1);
		basicInfoLayout.setOnClickListener(new ActivityClickListener(
				CompanySellSetActivity.this, CompanyInfoActivity.class, null));

		companyInfoLayout.setOnClickListener(new ActivityClickListener(
				CompanySellSetActivity.this, CompanyInfoActivity.class, bundle));
		certificateLayout.setOnClickListener(new ActivityClickListener(
				CompanySellSetActivity.this, CompanyCertificatesActivity.class,
				null));

		mobilePhoneLayout
				.setOnClickListener(new CompanySellSetPhoneClickListener(this));

		photoLayout.setOnClickListener(new ActivityClickListener(
				CompanySellSetActivity.this, CompanyPhotoAlbumActivity.class,
				null));

		stockSetLayout.setOnClickListener(new ActivityClickListener(
				CompanySellSetActivity.this, StockAttrSetActivity.class, null));

		businessCardLayout.setOnClickListener(new ActivityClickListener(
				CompanySellSetActivity.this, CompanyBusinessCardActivity.class,
				null));

	}

	/**
	 * Static, so a single handler is shared by every instance of this screen.
	 */
	static Handler handler = new CompanySellSetHandler();

	Runnable showInfoTask = new CompanySellSetLoadRunnable(this);

	Runnable showErrorTask = new CompanySellSetErrorRunnable(this);

	/*
	 * （非 Javadoc）
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On success, UpdateCellPhoneActivity in this document finishes with result code 100 and a
		// "phone" extra, which is what this reads. Any other result code is ignored.
		if (resultCode == 100) {
			newPhone = data.getStringExtra("phone");
			handler.post(new CompanySellSetPhoneRunnable(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.company_center_sell_set);
		setTitleText("卖家账号设置");
		initViews();

		// 获取公司信息
		String url = AppConfig.baseUrl + "android_user/getCompanySynCard.htmls";
		Map<String, String> params = new HashMap<String, String>();
		// update matches this same tag against objs[0] to recognise the reply; params is sent
		// empty.
		ThreadPool.execute(new HttpRequestTask(url, 2,
				params, "getsellset",
				1, this, handler, this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onResume() {

		// userManager is fetched on every resume, so it stays null until the first onResume.
		userManager = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] objs = (Object[]) data;
		String method = objs[0].toString();

		// A null result in objs[1] is treated as a connection failure, whatever the tag.
		if (objs[1] != null) {

			// 获取公司信息
			if (method.equals("getsellset")) {
				try {
					companyInfo = (JSONObject) objs[1];
					// isok 1 shows the card data and 0 shows a server error; any other value posts
					// nothing, so the screen stays unchanged.
					if (companyInfo.getInt("isok") == 1) {
						companyInfo = companyInfo.getJSONObject("syn");
						CompanySellSetActivity.handler.post(showInfoTask);
					} else if (companyInfo.getInt("isok") == 0) {
						errorMessage = "服务器出错！";
						CompanySellSetActivity.handler.post(showErrorTask);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					errorMessage = "信息解析错误！";
					CompanySellSetActivity.handler.post(showErrorTask);
				}
			}
		} else {
			errorMessage = "连接错误，请检查您的网络连接";
			CompanySellSetActivity.handler.post(showErrorTask);
		}
	}
}
