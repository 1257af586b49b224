/*
 * Shows a paged list of companies from a search endpoint, with filter tabs, a filter popup,
 * pull-to-refresh and a map mode. onCreate resets the shared query map AppConfig.pageCache, sends
 * the first request tagged "index_com_list", and builds the tabs. update() receives each tagged
 * response and posts a runnable to handler, so list changes run on the main thread that created
 * the handler. parseCompanies appends rows to the static AppConfig.recentItems, which the adapter
 * displays. onActivityResult applies region filters or reruns the query, and a dim mask view lives
 * in the window manager from onCreate until finish or onDestroy removes it.
 */
package com.al.index.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AddressFactory;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.adapter.SimpleMapAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyListActivity extends BaseActivity {
	/**
	 * Titles are matched by their text in onCreate to choose each tab's click listener, so
	 * changing a title changes its wiring; tabIds pairs with it by index and needs the same
	 * length.
	 */
	private static final String[] tabTitles = new String[] { "全部","经营模式" , "地区","附近" };
	private static final int[] tabIds = new int[] {R.id.tab1,R.id.tab2,R.id.tab3,R.id.tab4};
	TabHost tabHost = null;
	Handler handler = new Handler();
	SimpleMapAdapter resultAdapter = null;
	/**
	 * Paging counters overwritten from each response in parseCompanies; currentPage starts at 1
	 * before any response.
	 */
	int currentPage = 1,totalPage,allRow;
	/**
	 * dataReady is set back to true at the end of update for every message, whatever its tag.
	 */
	boolean dataReady = true,busy = false;
	PtrClassicFrameLayout refreshLayout;
	/**
	 * Default map centre, replaced by the chosen province's coordinates in onActivityResult, where
	 * zoom also rises from 5 to 8.
	 */
	double longitude = 113.473924,latitude = 34.898818;
	private WindowManager windowManager = null;
	TextView maskView = null; 
	PopupWindow popupWindow = null;
	/**
	 * Popup choices: showPopup uses companyTypes for type 0 and distanceOptions for any other
	 * type.
	 */
	List<String> companyTypes = null;
	private List distanceOptions = null;
	private ArrayAdapter spinnerAdapter;
	private ListView resultList;
	TextView modeText = null;
	int zoom = 5;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// maskView is a dim layer (black at alpha 100 of 255), hidden at first, that is added
		// straight to the window manager rather than the layout. finish() or onDestroy() has to remove it again.
		maskView = new TextView(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		maskView.setTextColor(Color.WHITE);
		maskView.setBackgroundColor(Color.BLACK);
		maskView.getBackground().setAlpha(100);
		maskView.setVisibility(View.GONE);
		windowManager.addView(maskView, PopupLayoutFactory.createLayoutParams()); 
		companyTypes = new ArrayList();
		companyTypes.add("所有");
		companyTypes.add("生产商");
		companyTypes.add("贸易商");
		companyTypes.add("其他");
		distanceOptions = new ArrayList();
		distanceOptions.add("20km");
		distanceOptions.add("60km");
		distanceOptions.add("200km");
		setContentView(R.layout.s_result_list);
		setRightImageButton(null, R.drawable.icon_map,new MapModeClickListener(this));
		// The adapter reads the static AppConfig.recentItems list, which parseCompanies appends to
		// and onDestroy clears; the keys map to the view ids by position, e.g. "logo" to com_logo.
		resultAdapter = new SimpleMapAdapter(getBaseContext(), AppConfig.recentItems, R.layout.s_result_c, 
				new String[] {"cname","model","address","logo"}, new int[] {R.id.c_name,R.id.c_model,R.id.c_address,R.id.com_logo});
		resultList = (ListView) findViewById(R.id.resultlist);
		resultList.setAdapter(resultAdapter);
		// Clearing first keeps filters left in the shared map by another screen out of this query.
		AppConfig.pageCache.clear();
		AppConfig.pageCache.put("productSort", "-2");
		if (getIntent().getStringExtra("info") != null) {
			AppConfig.pageCache.put("keyword", getIntent().getStringExtra("info"));
		}
		// The live pageCache map is passed, not a copy, and the tag "index_com_list" is what
		// update() uses to route the response.
		ThreadPool.execute(
				new HttpRequestTask(
			    		AppConfig.baseUrl+"android_index/capacitysearchCapacity.htmls",2, 
						AppConfig.pageCache, 
						"index_com_list", 0, this,handler,this
					)
		);
		refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.result_refash);
		refreshLayout.setInterceptEventWhileWorking(true);
		// The refresh indicator stays visible for at least 600 ms even when the request returns
		// sooner.
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new PullRefreshListener(this));
		resultList.setOnItemClickListener(new ListItemClickListener(this));
		resultList.setOnScrollListener(new ListScrollListener(this));
		setRightText("筛选", new TermsOpenClickListener(this));
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		tabHost.setup();
		TabChangeListener listener = new TabChangeListener(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0;i < tabTitles.length ;i ++) {
			View view = inflater.inflate(R.layout.s_result_tab,null);
			// Every tab but the last gets 1 px right padding, which leaves a thin gap between
			// neighbouring tabs.
			if(i < tabTitles.length - 1)
			view.setPadding(0, 0, 1, 0);
			if ("经营模式".equals(tabTitles[i])) {
				modeText= (TextView) view.findViewById(R.id.tab_text);
				modeText.setOnClickListener(new CategoryTabClickListener(this));
			}else if ("地区".equals(tabTitles[i])) {
				view.findViewById(R.id.tab_text).setOnClickListener(new AddressTabClickListener(this));
			}else if ("附近".equals(tabTitles[i])) {
				view.findViewById(R.id.tab_text).setOnClickListener(new SortTabClickListener(this));
			}
			((TextView)view.findViewById(R.id.tab_text)).setText(tabTitles[i]);
			TabHost.TabSpec spec = tabHost.newTabSpec(tabTitles[i]);
			spec.setIndicator(view);
			spec.setContent(tabIds[i]);
			tabHost.addTab(spec);
		}
		// The listener is attached only after all tabs exist, so adding the first tab, which makes
		// it current, does not fire it.
		tabHost.setOnTabChangedListener(listener);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		Object[] msgs = (Object[])data;
		// A null body for "index_com_list" means the request failed, while "r_001" reports failure
		// with the string "error" instead.
		if ( msgs[0].toString().equals("index_com_list") ) {
			if (msgs[1] == null) {
				handler.post(new NetErrorToastRunnable(this));
			}else {
				handler.post(new UpdateListRunnable(this,msgs));
			}
		}else if( msgs[0].toString().equals("r_001") ) {
			if("error".equals(msgs[1]))
			      handler.post(new ListErrorRunnable(this));
			else
				handler.post(new ReloadListRunnable(this,msgs));
		}
		dataReady = true;
	}
	 
	/**
	 * Reads the "capacities" object, copies its paging counters, then appends one row per list
	 * entry. A JSONException or NullPointerException stops the loop; rows already added stay. For
	 * example, with three entries where the second lacks "logo", only the first is added, because
	 * add comes after all the gets.
	 */
	public void parseCompanies(JSONObject msgBody) {
		try {
			JSONObject capaList = msgBody.getJSONObject("capacities");
			JSONArray capaArr = capaList.getJSONArray("list");
			totalPage = capaList.getInt("totalPage");
			currentPage = capaList.getInt("currentPage");
			allRow = capaList.getInt("allRow");
			JSONObject capaObj = null;
			Map capaItem = null;
			for (int i = 0;i < capaArr.length();i ++) {
				capaObj = capaArr.getJSONObject(i);
				capaItem = new HashMap();
				capaItem.put("rootId", capaObj.getString("comId"));
				capaItem.put("cname", capaObj.getString("comName"));
				// The display labels are stored in the value itself, because the adapter binds
				// text unchanged.
				capaItem.put("model", "经营模式："+capaObj.getString("manageModel"));
				capaItem.put("address", "地址："+capaObj.getString("address"));
				// The logo URL is the "app.shopHost" system property, or the built-in default
				// host, followed by the logo path; a logo of "/a.png" becomes that host plus
				// "/a.png".
				capaItem.put("logo", System.getProperty("app.shopHost", "http://www.shop.example") + capaObj.getString("logo"));
				System.out.println(System.getProperty("app.shopHost", "http://www.shop.example") + capaObj.getString("logo"));
				AppConfig.recentItems.add(capaItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Branches on resultCode, not requestCode. Code 1 applies a region choice and restarts at
		// page 1; code 2 reruns the current query unchanged.
		switch (resultCode) {
		case 1:
			AppConfig.pageCache.put("currentPage", "1");
			if (data.getStringExtra("provice") != null) {
				AppConfig.pageCache.put("provinces", data.getStringExtra("provice"));
				// The province name is looked up twice in AddressFactory, once for longitude and
				// once for latitude.
				longitude = AddressFactory.getInstance().getAddress(data.getStringExtra("provice")).getLgt();
				latitude = AddressFactory.getInstance().getAddress(data.getStringExtra("provice")).getLat();
				zoom = 8;
			}
			if (data.getStringExtra("city") != null) {
				AppConfig.pageCache.put("citys", data.getStringExtra("city"));
			}
			// Old rows are removed and the list is redrawn before the request, so new results are
			// not appended below stale ones.
			AppConfig.recentItems.clear();
			resultAdapter.notifyDataSetChanged();
			ThreadPool.execute(
					new HttpRequestTask(
				    		AppConfig.baseUrl+"android_index/capacitysearchCapacity.htmls",2, 
							// A copy: the bounds are cleared below while the request is still being built on its thread.
							new HashMap(AppConfig.pageCache),
							"index_com_list", 0, this,handler,this
					)
					);
			// Emptying the bounds after sending keeps later requests from carrying map bounds.
			AppConfig.pageCache.put("latMin", "");
			AppConfig.pageCache.put("latMax", "");
			AppConfig.pageCache.put("lgtMin", "");
			AppConfig.pageCache.put("lgtMax", "");
			break;
		case 2:
			AppConfig.recentItems.clear();
			resultAdapter.notifyDataSetChanged();
			ThreadPool.execute(
					new HttpRequestTask(
				    		AppConfig.baseUrl+"android_index/capacitysearchCapacity.htmls",2, 
							AppConfig.pageCache,
							"index_com_list", 0, this,handler,this
					)
					);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		// Removes the mask only if finish() has not already done so; finish nulls windowManager,
		// so the view is never removed twice.
		AppConfig.recentItems.clear();
		if (windowManager != null) {
			windowManager.removeView(maskView);
			windowManager = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		windowManager.removeView(maskView);
		windowManager = null;
		super.finish();
	}
	
	/**
	 * Type 0 lists company types and any other type lists distances. The popup matches the
	 * anchor's width and drops down beneath it. A background drawable plus outside-touchable lets
	 * a tap outside dismiss it. The item listener receives the type so it knows which list was
	 * picked.
	 */
	public void showPopup(View v,int type) {
		LinearLayout popview = (LinearLayout) LayoutInflater.from(getBaseContext()).inflate(R.layout.index_f_spinner,null);
		ListView itemlist = (ListView) popview.findViewById(R.id.spinnerlist);
		if (type == 0) {
			spinnerAdapter = new ArrayAdapter(getBaseContext(), R.layout.index_f_adapter, companyTypes);
		}else {
			spinnerAdapter = new ArrayAdapter(getBaseContext(), R.layout.index_f_adapter, distanceOptions);
		}
		
		itemlist.setAdapter(spinnerAdapter);
		popupWindow = new PopupWindow(v);
		popupWindow.setWidth(v.getWidth());
        popupWindow.setHeight(LayoutParams.WRAP_CONTENT);  
        popupWindow.setBackgroundDrawable(new BitmapDrawable());  
        popupWindow.setOutsideTouchable(true);  
        popupWindow.setFocusable(true); 
        popupWindow.setContentView(popview);
		popupWindow.showAsDropDown(v,0,0);
		itemlist.setOnItemClickListener(new FilterItemClickListener(this,type));
	}
}
