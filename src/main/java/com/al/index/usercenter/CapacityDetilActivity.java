/*
 * Shows the detail of one capacity entry. onCreate binds the text and image views and shows the
 * picture only if ImageLoadTask's memory cache already holds the "img" key. It then builds a
 * three-button foot bar and requests the detail for the "capacityId" extra on a pool thread. The
 * reply comes back through update(), which posts CapacityLoadRunnable with the raw result to the
 * handler created with this activity, so filling the views runs on that handler's thread.
 */
package com.al.index.usercenter;

import com.al.index.usercenter.view.IconClickListener;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.image.ImageLoadTask;
import com.al.index.usercenter.view.FootBarView;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class CapacityDetilActivity extends BaseActivity {

	/**
	 * These fields are package-private, and nothing in this class assigns them.
	 */
	String rootUserId;
	String companyName;
	String productName;
	String telephone;
	String userNum;
	int capacityStatus;
	String imageUrl;

	private ImageView imageView;

	TextView baseInfoView;
	TextView detailView;
	TextView descriptView;
	TextView linkView;

	private Handler handler = new Handler();

	/**
	 * Holds capacityId, plus "ison" when the user is logged in, and is sent with the detail
	 * request.
	 */
	private final Map requestParams = new HashMap();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_cap_detil);
		baseInfoView = (TextView) findViewById(R.id.cap_baseInfo);
		detailView = (TextView) findViewById(R.id.cap_detail);
		descriptView = (TextView) findViewById(R.id.cap_descript);
		linkView = (TextView) findViewById(R.id.cap_link);
		imageView = (ImageView) findViewById(R.id.com_p_img);
		// A cache miss leaves the image view as laid out, and nothing here loads the picture
		// later.
		if (ImageLoadTask.memoryCache.get(getIntent().getStringExtra("img")) != null) {
			imageView.setImageDrawable((Drawable) ImageLoadTask.memoryCache.get(getIntent().getStringExtra("img")));
		}
		setTitleText("产能详情");
		FootBarView footBar = (FootBarView) findViewById(R.id.com_footbar);

		View.OnClickListener[] clickListeners = { new PublishInquiryClickListener(this), new CapacityChatClickListener(this), new IconClickListener(this) };
		// The labels, the all-zero int array, the layouts and the listeners are matched by index,
		// so all four arrays must keep length three.
		footBar.addButtons(new String[] { "下单子", "在线洽谈", "icon_show" }, new int[3], new int[] { R.layout.com_center_foot_text, R.layout.com_center_foot_text, R.layout.com_center_foot_icon },
				clickListeners);

		requestParams.put("capacityId", getIntent().getStringExtra("capacityId"));

		final int loginstatus = getIntent().getIntExtra("loginstatus", 0);
		// loginstatus 0, also the default when the extra is missing, sends no "ison" and passes 0;
		// any other value, say 2, adds ison="2" and passes 1.
		if (loginstatus == 0) {
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/capacitydetailInfo.htmls", 2, requestParams, "p_013", 0, this, handler, this));
		} else {
			requestParams.put("ison", "" + loginstatus);
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_index/capacitydetailInfo.htmls", 2, requestParams, "p_013", 1, this, handler, this));
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		String action = result[0].toString();
		// Other action names are dropped, and result[0] must not be null because toString is
		// called on it.
		if ("p_013".equals(action)) {
			handler.post(new CapacityLoadRunnable(this, result));
		}
	}

}
