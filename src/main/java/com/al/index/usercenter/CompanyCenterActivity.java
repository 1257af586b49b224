/*
 * Company home page: a header with name, icon and follow button, plus a two-page ViewPager of
 * products and capacities with a cursor under the tabs. The company id comes from the "rootId"
 * extra, or for ACTION_VIEW intents from the data URI's rootId query parameter. It is kept in a
 * public static field that other screens in this package read. Replies handed to update() post
 * CompanyInfoLoadTask for "com_info" or FollowedStateRunnable for "com_attention" to the handler.
 * The static pageIndex and tabLoaded carry tab state across instances, and onStart reloads when
 * the static id no longer matches the one last requested.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.adapter.FragmentListPagerAdapter;
import com.al.index.usercenter.companycenter.CapacityListFragment;
import com.al.index.usercenter.companycenter.ProductListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class CompanyCenterActivity extends BaseActivity {

	/**
	 * Static and shared by every instance, so opening another company replaces these values for
	 * every screen that reads them.
	 */
	public static String rootId;
	public static String companyName;
	public static String companyIcon;
	public static String telephone;
	public static String userNum;

	public static String pageTitles[] = null;
	/**
	 * Restored to the pager in onResume and reset to 0 in onDestroy.
	 */
	public static int pageIndex = 0;
	/**
	 * Five flags, all set to true by onStart when the company changes.
	 */
	public static boolean tabLoaded[] = new boolean[5];
	ViewPager pager;

	TextView nameView;
	ImageView iconView;
	Button attentionButton;
	ImageView cursorView;

	private Map requestParams = new HashMap();
	private Handler handler = new Handler();

	/**
	 * Stays 0 here, so the cursor matrix starts untranslated at the first tab.
	 */
	private int cursorOffset = 0;
	int cursorWidth;
	int currentIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.com_center);
		nameView = (TextView) findViewById(R.id.com_name);
		iconView = (ImageView) findViewById(R.id.com_icon);
		((View) iconView.getParent()).setOnClickListener(new CompanyInfoClickListener(this));
		attentionButton = (Button) findViewById(R.id.com_attention);
		attentionButton.setOnClickListener(new AttentionClickListener(this));

		initCursor();

		initPager();

		// Tabs sit at even child positions; the odd ones are separators
		LinearLayout nav = (LinearLayout) findViewById(R.id.com_nav);
		// With three children, positions 0 and 2 become tabs 0 and 1, and the separator at 1 is
		// skipped.
		for (int i = 0; i < nav.getChildCount(); i++) {
			if (i % 2 != 0) {
				continue;
			}
			final int index = i / 2;
			nav.getChildAt(i).setOnClickListener(new CompanyTabClickListener(this, index));
		}

		setTitleText("公司首页");

		setRightImageButton(null, R.drawable.icon_map, new CompanyMapClickListener(this));

		CompanyCenterActivity.rootId = getIntent().getStringExtra("rootId");
		// For ACTION_VIEW the URI parameter replaces the extra, even when the extra was set.
		if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
			CompanyCenterActivity.rootId = getIntent().getData().getQueryParameter("rootId");
		}
		requestParams.put("rootId", CompanyCenterActivity.rootId);
		// No session identity sends 0, otherwise 1. Both calls use the shorter constructor,
		// without this activity or the handler.
		if (GoobleService.session.getIdentity() == null) {
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_companycenter/companybaseInfo.htmls", 2, requestParams, "com_info", 0));
		} else {
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_companycenter/companybaseInfo.htmls", 2, requestParams, "com_info", 1));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.action_bar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		CompanyCenterActivity.pageIndex = 0;
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// pager is set in onCreate, so it exists before any resume.
		pager.setCurrentItem(CompanyCenterActivity.pageIndex);
		super.onResume();
	}

	@Override
	public void onStart() {
		// Reload the company info when another company was opened meanwhile
		if (requestParams.get("rootId") != null && !((String) requestParams.get("rootId")).equals(CompanyCenterActivity.rootId)) {
			// On the first start the stored id equals the static one and nothing happens. Once
			// another company has replaced the static id, all tab flags are set and the info is
			// fetched again with this activity as receiver.
			CompanyCenterActivity.tabLoaded = new boolean[] { true, true, true, true, true };
			requestParams.put("rootId", CompanyCenterActivity.rootId);
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl + "android_companycenter/companybaseInfo.htmls", 2, requestParams, "com_info", 0, this, handler, this));
		}
		super.onStart();
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		if ("com_info".equals(result[0])) {
			handler.post(new CompanyInfoLoadTask(this, result));
		} else if ("com_attention".equals(result[0])) {
			handler.post(new FollowedStateRunnable(this));
		}
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.com_allpro);
		List fragments = new ArrayList();

		ProductListFragment fragment = new ProductListFragment();
		CapacityListFragment digitCertFragment = new CapacityListFragment();

		fragments.add(fragment);
		fragments.add(digitCertFragment);

		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(new CompanyPageChangeListener(this));
	}

	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.cursor);

		LinearLayout.LayoutParams mpS = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Half the screen width covers one of two tabs. A 1080×1920 screen gives a 540-wide,
		// 2880-high cursor.
		mpS.width = this.getScreenWidth() / 2;
		mpS.height = (int) (this.getScreenHeight() * 1.5);
		cursorView.setLayoutParams(mpS);

		cursorWidth = this.getScreenWidth() / 2;

		final Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}

}
