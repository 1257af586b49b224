/*
 * Builds the buyer member-center screen. It inflates the layout once and keeps it across view
 * recreations, wires the shortcut views to activities, shows two order-status grids with zero
 * counts, and builds the entry list. Every onCreateView refreshes the title and launches an
 * OrderStateTask, which fetches real counts off the main thread and calls setupOrderGrids again to
 * replace both grids. Grid taps go to StockOrderItemClickListener and
 * InquiryOrderItemClickListener, which turn the tapped position into a "status" extra.
 */
package com.al.membercenter.business;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.app.GoobleService;
import com.app.R;
import com.al.evaluate.buyer.BuyEvaluateActivity;
import com.al.index.myfootprint.MyAttentionCompanyActivity;
import com.al.index.myfootprint.MySeeActivity;
import com.al.index.myfootprint.RecommendInfoActivity;
import com.al.index.shopcart.MyShopCartActivity;
import com.al.index.sortsearch.CompanyListActivity;
import com.al.index.sortsearch.ProductListActivity;
import com.al.inquiryrelease.activity.InquiryAttrSetActivity;
import com.al.inquiryrelease.activity.PublishInquiryActivity;
import com.al.membercenter.activity.CompanyBuySetActivity;
import com.al.membercenter.adapter.MenuGridAdapter;
import com.app.social.SystemMesgListActivity;
import com.al.social.entity.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyCenterFragment extends Fragment {

	/**
	 * Inflated once and kept across onCreateView calls, so the wiring done on the first call
	 * survives later view recreations.
	 */
	private View rootView;

	/**
	 * Titles the screen with the session user's company, or with the user's name when the company
	 * is null or empty, and links the settings view to the buy-settings activity. It runs on every
	 * onCreateView, so the title follows the current session.
	 */
	private void showCompanyName() {
		UserInfo userInfo = GoobleService.session.getUserInfo();
		TextView textView = (TextView) rootView
				.findViewById(R.id.global_title_text);
		if (userInfo.getCompany() != null && !"".equals(userInfo.getCompany())) {
			textView.setText(userInfo.getCompany());
		} else {
			textView.setText(userInfo.getName());
		}

		View userSet = rootView.findViewById(R.id.user_set);
		userSet.setOnClickListener(new ActivityStarterListener(this,
				CompanyBuySetActivity.class));
	}

	/**
	 * Adds rows to the entry container in entryNames order. The image and listener arrays are read
	 * at the same index i, so their positions must line up with entryNames, gaps included. Trace:
	 * i=0 adds a thin divider and then the first entry, i=1 adds a gap, i=2 adds a divider and
	 * then its entry, and i=3 adds its entry alone.
	 */
	private void buildEntryList(final LayoutInflater inflater) {
		LinearLayout entrys = (LinearLayout) rootView
				.findViewById(R.id.buy_entrys);
		// an empty name stands for a gap between two groups of entries
		String[] entryNames = { "询盘设置", "", "猜您喜欢", "评价管理" };
		int[] entryImages = { R.drawable.uc_11, 0, R.drawable.uc_12,
				R.drawable.uc_13, 0, R.drawable.uc_14 };

		// True at the start and after every gap, so each group of entries is topped by exactly one
		// thin divider.
		boolean isFirstSep = true;
		OnClickListener aListener = new ActivityStarterListener(this,
				InquiryAttrSetActivity.class);
		OnClickListener bListener = new ActivityStarterListener(this,
				RecommendInfoActivity.class);
		OnClickListener dListener = new ActivityStarterListener(this,
				BuyEvaluateActivity.class);
		OnClickListener eListener = new EmptyClickListener(this);
		OnClickListener[] listeners = { aListener, null, bListener, dListener,
				null, eListener };
		for (int i = 0; i < entryNames.length; i++) {
			if ("".equals(entryNames[i])) {
				isFirstSep = true;
				// Gap height in pixels is the session density times 10, truncated; at density 3.0
				// it is 30 pixels.
				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						(int) (GoobleService.session.getDensity() * 10.0F));
				TextView tv = new TextView(getActivity());
				// Alpha 0, so the gap shows the container's background.
				tv.setBackgroundColor(0x00FFFFFF);
				tv.setLayoutParams(params);
				entrys.addView(tv);
				continue;
			}
			if (isFirstSep) {
				// Divider height is half the density, truncated; at density 3.0 that gives 1
				// pixel.
				LayoutParams params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						(int) (GoobleService.session.getDensity() * 0.5));
				TextView tv = new TextView(getActivity());
				// Opaque grey line.
				tv.setBackgroundColor(0xFFBDBFC2);
				tv.setLayoutParams(params);
				entrys.addView(tv);
				isFirstSep = false;
			}
			View itemView = inflater.inflate(
					R.layout.company_center_bs_wdt, null);
			ImageView img = (ImageView) itemView.findViewById(R.id.img);
			TextView title = (TextView) itemView.findViewById(R.id.title);
			img.setImageResource(entryImages[i]);
			title.setText(entryNames[i]);
			itemView.setOnClickListener(listeners[i]);
			entrys.addView(itemView);
		}
	}

	/**
	 * Called with zeroed arrays on first creation and again by OrderStateTask with fetched counts;
	 * each call replaces both adapters. sOrderCounts needs at least 4 entries and pOrderCounts at
	 * least 6, one per grid cell, or the loops throw ArrayIndexOutOfBoundsException.
	 */
	final void setupOrderGrids(int[] sOrderCounts, int[] pOrderCounts) {
		GridView stockOrder = (GridView) rootView
				.findViewById(R.id.buy_stockorder);
		GridView inquiryOrder = (GridView) rootView
				.findViewById(R.id.buy_produceorder);

		int[] sOrderImgs = { R.drawable.uc_select_01, R.drawable.uc_select_02,
				R.drawable.uc_select_03, R.drawable.uc_select_04 };
		String[] stockOrderTitles = { "洽谈中", "已合作等发货", "待收货", "收货完成" };
		// Each row maps "img", "title" and "count" for one cell. Row order is the grid position
		// that the stock listener turns into a status.
		List<Map<String, Object>> stockData = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < sOrderImgs.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("img", sOrderImgs[i]);
			row.put("title", stockOrderTitles[i]);
			row.put("count", sOrderCounts[i]);
			stockData.add(row);
		}
		MenuGridAdapter adapter = new MenuGridAdapter(stockData, getActivity());
		stockOrder.setAdapter(adapter);
		stockOrder.setOnItemClickListener(new StockOrderItemClickListener(this));

		// Six inquiry cells: the inquiry listener sends positions 0 to 2 to the inquiry-release
		// screen and positions 3 to 5 to the product-order screen.
		int[] iOrderImgs = { R.drawable.uc_select_06, R.drawable.uc_select_01,
				R.drawable.uc_select_05, R.drawable.uc_select_02,
				R.drawable.uc_select_03, R.drawable.uc_select_04 };
		String[] inquirytOrderTitles = { "待报价", "报价中", "确定意向", "已下单等发货",
				"待收货", "收货完成" };
		List<Map<String, Object>> iData = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < iOrderImgs.length; i++) {
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("img", iOrderImgs[i]);
			row.put("title", inquirytOrderTitles[i]);
			row.put("count", pOrderCounts[i]);
			iData.add(row);
		}
		MenuGridAdapter inquiryAdapter = new MenuGridAdapter(iData,
				getActivity());
		inquiryOrder.setAdapter(inquiryAdapter);
		inquiryOrder
				.setOnItemClickListener(new InquiryOrderItemClickListener(this));
	}

	/**
	 * Binds each fixed shortcut view to its own activity; this is done only once, on first
	 * inflation.
	 */
	private void bindMenuClicks() {
		View attention = rootView.findViewById(R.id.buy_attention);
		View mysee = rootView.findViewById(R.id.buy_mysee);
		View mymesg = rootView.findViewById(R.id.buy_mymesg);

		View searchstock = rootView.findViewById(R.id.buy_searchstock);
		View shopcart = rootView.findViewById(R.id.buy_shopcart);
		View searchcom = rootView.findViewById(R.id.buy_searchcom);
		View relsinq = rootView.findViewById(R.id.buy_relsinq);

		attention.setOnClickListener(new ActivityStarterListener(this,
				MyAttentionCompanyActivity.class));
		mysee.setOnClickListener(new ActivityStarterListener(this,
				MySeeActivity.class));
		mymesg.setOnClickListener(new ActivityStarterListener(this,
				SystemMesgListActivity.class));

		searchstock.setOnClickListener(new ActivityStarterListener(this,
				ProductListActivity.class));
		shopcart.setOnClickListener(new ActivityStarterListener(this,
				MyShopCartActivity.class));
		searchcom.setOnClickListener(new ActivityStarterListener(this,
				CompanyListActivity.class));
		relsinq.setOnClickListener(new ActivityStarterListener(this,
				PublishInquiryActivity.class));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The first call builds and wires the view. Later calls reuse it and detach it from its
		// previous parent, because a view that still has a parent cannot be added to a new
		// container.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.company_center_buy, container,
					false);
			bindMenuClicks();
			setupOrderGrids(new int[4], new int[6]);
			buildEntryList(inflater);
		} else {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		// Runs on every call, so the title and counts refresh whenever the fragment's view is
		// recreated.
		showCompanyName();
		// A new task is made each time, since an AsyncTask instance can be executed only once.
		OrderStateTask task = new OrderStateTask(this);
		task.execute(new String[0]);
		return rootView;
	}
}
