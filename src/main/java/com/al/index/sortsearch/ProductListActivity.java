/*
 * Shows paged stock search results backed by the shared AppConfig.recentItems list, with four sort
 * tabs, pull-to-refresh and a translucent text overlay added straight to the window. Query
 * parameters live in the shared AppConfig.pageCache, which onCreate rebuilds from the intent
 * before the first request. Requests run on the thread pool and report back through update, which
 * posts a runnable to the handler chosen by request tag: p_001 for the first load and r_001 for
 * reloads. parseProducts turns each response into map rows for the adapter.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.adapter.SimpleMapAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索结果列表
 */
public class ProductListActivity extends BaseActivity {

	TabHost tabHost = null;
	/**
	 * Titles also serve as tab tags; onCreate matches the stock and price titles to attach sort
	 * arrows and click listeners.
	 */
	private static final String[] TAB_TITLES = { "默认", "库存量", "价格", "处理库存" };
	private static final int[] TAB_IDS = { R.id.tab1, R.id.tab2, R.id.tab3,
			R.id.tab4 };
	View stockTabText = null;
	private View priceTabText = null;
	final int[] orderStates = {1,1};
	final int[] orderCounts = new int[2];
	ImageView stockUpArrow = null;
	ImageView stockDownArrow = null;
	ImageView priceUpArrow = null;
	ImageView priceDownArrow = null;
	TextView noInfoView;

	Handler handler = new Handler();

	int allRow;

	PtrClassicFrameLayout refreshLayout;
	ListView resultList;
	SimpleMapAdapter adapter = null;

	/**
	 * Set by parseProducts from each response's stocks object; currentPage starts at 1 before any
	 * response.
	 */
	int totalPage;
	int currentPage = 1;

	/**
	 * update sets this to true after each response it handles, failed or not.
	 */
	boolean loading = true;

	private WindowManager windowManager = null;
	TextView overlayView = null;

	/**
	 * Appends one row per product to AppConfig.recentItems without clearing it, so callers clear
	 * the list first when replacing results. Each row holds id, title, productSort, an image URL
	 * (empty when picPath is empty) and info, an HTML-styled summary. Paging fields are updated
	 * even for an empty page. Returns 0 only when the list is empty and 1 otherwise, also when a
	 * JSON error stops parsing part way, keeping the rows added so far.
	 */
	int parseProducts(final JSONObject lastMessage) {
		try {
			JSONObject page = lastMessage.getJSONObject("stocks");
			JSONArray items = page.getJSONArray("list");
			totalPage = page.getInt("totalPage");
			currentPage = page.getInt("currentPage");
			allRow = page.getInt("allRow");

			// One builder is reused for every product and reset to length 0 at the end of each
			// pass.
			StringBuilder sb = new StringBuilder();

			if (items.length() == 0) {
				return 0;
			}
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				HashMap<String, Object> product = new HashMap<String, Object>();
				product.put("id", item.getString("id"));
				product.put("title", item.getString("title"));
				sb.append("<strong>").append(item.getString("title"))
						.append("</strong>");
				sb.append("<br/>");
				sb.append("库存：").append(item.getString("num"))
						.append(item.getString("unit"));
				sb.append("  起订量：").append(item.getString("minOrder"))
						.append(item.getString("unit"));
				sb.append("<br/>");
				sb.append("价格：");
				// 调色
				sb.append("<font color=\"#F83434\">");
				// Prices longer than nine characters are cut to their first eight plus an
				// ellipsis: 1234567890 becomes 12345678...; a nine-character price is shown whole.
				if (item.getString("price").length() > 9) {
					sb.append(item.getString("price").substring(0, 8)).append(
							"...");
				} else {
					sb.append(item.getString("price"));
				}
				sb.append("</font>");
				sb.append("<br/>").append(item.getString("companyName"));
				product.put("info", Html.fromHtml(sb.toString()));
				// 图片
				if ("".equals(item.getString("picPath"))) {
					product.put("img", "");
				} else {
					// The host comes from the app.shopHost system property, falling back to a
					// built-in default, and _150.jpg is appended to the picture path.
					product.put("img", System.getProperty("app.shopHost", "http://www.shop.example")
							+ item.getString("picPath") + "_150.jpg");
				}
				product.put("productSort", item.getString("productSort"));
				AppConfig.recentItems.add(product);
				sb.setLength(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 1;
	}

	@Override
	public void finish() {
		// The overlay added in onCreate is removed here and windowManager set to null, so
		// onDestroy does not remove it a second time.
		windowManager.removeView(overlayView);
		windowManager = null;
		super.finish();
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Result code 1 reloads with the current page cache: on the first tab the request is sent
		// directly under tag r_001, on any other tab the code only switches to tab 0.
		if (1 == resultCode) {
			if (tabHost.getCurrentTab() == 0) {
				ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
						+ "android_index/productsreachStock.htmls",
						2, AppConfig.pageCache,
						"r_001", 0, this, handler, this));
			} else {
				tabHost.setCurrentTab(0);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The overlay is a hidden text view added to the window rather than the layout, so it has
		// to be removed from the window before the activity goes away.
		overlayView = new TextView(this);
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		overlayView.setTextColor(Color.WHITE);
		overlayView.setBackgroundColor(Color.BLACK);
		// Alpha 100 out of 255 keeps the black background partly see-through.
		overlayView.getBackground().setAlpha(100);
		overlayView.setVisibility(View.GONE);
		windowManager.addView(overlayView,
				PopupLayoutFactory.createLayoutParams());

		setContentView(R.layout.s_result_list);

		// The adapter shares AppConfig.recentItems, so parseProducts fills the shown list in
		// place; each row binds img and info to the image and text views.
		adapter = new SimpleMapAdapter(this.getBaseContext(),
				AppConfig.recentItems, R.layout.s_result_p, new String[] {
						"img", "info" }, new int[] { R.id.p_img, R.id.p_info });
		resultList = (ListView) findViewById(R.id.resultlist);
		resultList.setAdapter(adapter);
		this.noInfoView = (TextView) findViewById(R.id.no_info);

		// Clearing first keeps filters from an earlier search out of this one; productSort is set
		// to -2 before any intent extras are applied.
		AppConfig.pageCache.clear();
		AppConfig.pageCache.put("productSort", "-2");
		if (this.getIntent().getStringExtra("info") != null) {
			AppConfig.pageCache.put("keyword", this.getIntent()
					.getStringExtra("info"));
		}
		// Only the presence of the type extra matters; the cache always receives 1.
		if (this.getIntent().getStringExtra("type") != null) {
			AppConfig.pageCache.put("type", "1");
		}
		if (this.getIntent().getStringArrayExtra("item") != null) {
			final String[] params = this.getIntent().getStringArrayExtra(
					"item");
			// The item extra is read as key, value pairs; with a, 1, b, 2, c the cache gets a=1
			// and b=2 and the unpaired last entry is ignored.
			for (int i = 0; i < params.length / 2; i++) {
				AppConfig.pageCache.put(params[i * 2], params[i * 2 + 1]);
			}
			AppConfig.pageCache.put("search", "");
		}

		// The first request goes out before the refresh layout and list listeners are wired; its
		// reply comes back through update under tag p_001.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_index/productsreachStock.htmls",
				2, AppConfig.pageCache,
				"p_001", 0, this, handler, this));

		this.refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		refreshLayout.setInterceptEventWhileWorking(true);
		// The refresh indicator stays visible for at least 600 ms.
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new ProductPullRefreshHandler(this));
		resultList.setOnItemClickListener(new ProductItemClickListener(this));
		resultList.setOnScrollListener(new ProductListScrollListener(this));

		setRightButton("筛选", new SearchTermsOpenListener(this));

		this.tabHost = (TabHost) this.findViewById(android.R.id.tabhost); // 1、找到Tab控件
		this.tabHost.setup(); // 2、初始化Tab控件

		// 切换Tab时的监听器
		final SortTabChangeListener tabFactory = new SortTabChangeListener(this);
		final LayoutInflater inflater = LayoutInflater.from(this);

		// 创建Tab按钮的简单方式：动态创建Tab选项

		for (int i = 0; i < TAB_TITLES.length; i++) {
			final View tabView = inflater.inflate(R.layout.s_result_tab, null);
			// Every tab but the last gets one pixel of right padding, leaving a gap between tabs.
			if (i < TAB_TITLES.length - 1) {
				tabView.setPadding(0, 0, 1, 0);
			}
			// The stock and price tabs show their order arrows and keep those views in fields;
			// their title text gets its own click listener for sorting.
			if ("库存量".equals(TAB_TITLES[i])) {
				tabView.findViewById(R.id.s_order).setVisibility(View.VISIBLE);
				stockUpArrow = (ImageView) tabView.findViewById(R.id.s_up);
				stockDownArrow = (ImageView) tabView.findViewById(R.id.s_down);
				stockTabText = tabView.findViewById(R.id.tab_text);
				stockTabText.setOnClickListener(new StockSortClickListener(this));
			}
			if ("价格".equals(TAB_TITLES[i])) {
				tabView.findViewById(R.id.s_order).setVisibility(View.VISIBLE);
				priceUpArrow = (ImageView) tabView.findViewById(R.id.s_up);
				priceDownArrow = (ImageView) tabView.findViewById(R.id.s_down);
				priceTabText = tabView.findViewById(R.id.tab_text);
				priceTabText.setOnClickListener(new PriceSortClickListener(this));
			}
			((TextView) tabView.findViewById(R.id.tab_text))
					.setText(TAB_TITLES[i]);
			final TabHost.TabSpec tabSpec = this.tabHost
					.newTabSpec(TAB_TITLES[i])
					.setIndicator(tabView)
					.setContent(TAB_IDS[i]);
			this.tabHost.addTab(tabSpec);
		}

		// Registered after the tabs are added, so building the tabs does not invoke it.
		this.tabHost.setOnTabChangedListener(tabFactory); // 4、设置监听器
	}

	@Override
	public void onDestroy() {
		// The shared results list is cleared so a later results screen starts empty.
		AppConfig.recentItems.clear();
		// windowManager is already null when finish removed the overlay.
		if (windowManager != null) {
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.onDestroy();
	}

	@Override
	public void update(final Observable observable, final Object data) {
		// data is an Object array: element 0 is the request tag and element 1 the response or an
		// error marker.
		final Object[] params = (Object[]) data;
		if (params[0].toString().equals("p_001")) {
			// p_001 signals failure with null, while r_001 signals it with the string error.
			if (params[1] == null) {
				handler.post(new ProductNetworkErrorToast(this));
			} else {
				handler.post(new ProductRefreshUpdater(this, params));
			}
			loading = true;
		} else if (params[0].toString().equals("r_001")) {
			if ("error".equals(params[1])) {
				handler.post(new ProductLoadErrorHandler(this));
			} else {
				handler.post(new ProductResultUpdater(this, params));
			}
			loading = true;
		}
	}

}
