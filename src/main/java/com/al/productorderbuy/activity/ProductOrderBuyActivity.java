/*
 * Shows the buyer's purchase orders for one status at a time, page by page, with a left drawer
 * holding four status entries and a filter form opened from the title bar. loadOrders (default)
 * and searchOrders (filtered) post an HttpRequestTask to ThreadPool with the status code and a
 * 1-based page number. The response comes back through update, which rebuilds or extends orderList
 * and posts Runnables to the static uiHandler for UI work. The current status code lives in
 * statusText's view id, and the pull-to-refresh handler is swapped between refreshHandler and
 * loadMoreHandler as the list moves between default and filtered mode. A translucent overlay
 * TextView is added to the WindowManager in onCreate and removed by whichever of finish or
 * onDestroy runs first.
 */
package com.al.productorderbuy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.plug_in.form_filter.Globle_FormFilterActivity;
import com.app.common.util.DateUtil;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.inquiryrelease.adapter.ActiveViewListener;
import com.al.inquiryrelease.adapter.InquiryMenuAdapter;
import com.al.inquiryrelease.adapter.Item;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.MenuDrawer.Type;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 询盘采购订单列表
 * 
 */
public class ProductOrderBuyActivity extends BaseActivity implements
		ActiveViewListener {

	/**
	 * Its view id doubles as the current status code (0–3), which loadOrders, searchOrders and
	 * openFilter all read.
	 */
	TextView statusText;
	/**
	 * Shared between update and the posted toastTask, so it must be written before toastTask is
	 * posted; the last write before the task runs is what appears.
	 */
	String toastMessage;

	ListView orderListView;
	/**
	 * Rows are Maps from JsonUtils.toMapList; page 1 replaces the list and later pages are
	 * appended on the UI thread.
	 */
	List orderList;
	List tempList;
	/**
	 * Static, so one Handler is shared by every instance of this activity.
	 */
	static Handler uiHandler = new InvoiceActivityHandler();
	PtrClassicFrameLayout refreshLayout;
	/**
	 * Requests always send currentPage + 1, and update overwrites this field with the server's
	 * page, so each request after a response asks for the next page.
	 */
	int currentPage;
	int loadMode = 0;// 0：默认加载，1：过滤表单加载
	int totalPage;
	int totalRow;
	MenuDrawer menuDrawer;
	ListView menuListView;
	private ArrayList statusItems = new ArrayList();
	private InquiryMenuAdapter drawerAdapter;
	int selectedIndex = 0;
	LayoutInflater inflater;
	private WindowManager windowManager = null;
	TextView overlayView = null;
	boolean isLoading = false;
	Bundle extras;
	Intent filterIntent;
	// 过滤条件
	private int productSort = 0;
	private String startTime = "";
	private String endTime = "";
	private String companyName = "";
	// 标题栏
	private RelativeLayout titleLayout;
	private RelativeLayout confirmTitleLayout;
	private Button cancelButton;
	private Button confirmButton;
	/**
	 * Taken from the intent's "status" extra; the server code -1 is stored as 3 so it matches the
	 * drawer item codes.
	 */
	int initialStatusIndex;
	Timer refreshTimer;

	ToastHelper userManager;

	ListAdapter listAdapter = null;

	/**
	 * OnClickListener for top bar actions (filter, cancel, confirm)
	 */
	View.OnClickListener clickListener = new TopBarClickListener(this);

	/**
	 * Pull-to-refresh handler for the default list
	 */
	PtrHandler refreshHandler = new ListRefreshHandler(this);

	/**
	 * Pull-to-refresh handler for the filtered list
	 */
	PtrHandler loadMoreHandler = new PullUpRefreshHandler(this);

	Runnable refreshTask = new ListResetTask(this);

	Runnable appendTask = new AdapterRefreshTask(this);

	Runnable showListTask = new TabAdapterUpdater(this);

	Runnable dismissTask = new StopRefreshTask(this);

	Runnable toastTask = new LoadingDismissTask(this);

	AdapterView.OnItemClickListener itemClickListener = new TabItemClickListener(
			this);

	/**
	 * Initialize views
	 */
	private void initViews() {
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		// Blocks touch events to the list while a refresh is running, and the 600 ms minimum keeps
		// the header from flashing on fast responses.
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(refreshHandler);
		titleLayout = (RelativeLayout) findViewById(R.id.globletitlelayout);
		confirmTitleLayout = (RelativeLayout) findViewById(R.id.globlecancelorconfirmtitlelayout);
		titleLayout.setVisibility(View.VISIBLE);
		confirmTitleLayout.setVisibility(View.GONE);
		cancelButton = (Button) findViewById(R.id.global_cancel);
		confirmButton = (Button) findViewById(R.id.global_cancelorconfirm_btn);
		cancelButton.setOnClickListener(clickListener);

		confirmButton.setOnClickListener(clickListener);

		orderListView = (ListView) findViewById(R.id.order);
		inflater = getLayoutInflater();
		ImageView listicon = (ImageView) findViewById(R.id.listicon);

		LinearLayout menubtn = (LinearLayout) findViewById(R.id.showleft);
		menubtn.setOnClickListener(new ListRefreshClickListener(this));

		statusText = (TextView) findViewById(R.id.status);
		initialStatusIndex = 0;
		// A missing extra defaults to "0"; any non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		String status = this.getIntent().getStringExtra("status") == null ? "0"
				: this.getIntent().getStringExtra("status");
		initialStatusIndex = Integer.parseInt(status);
		String title = "已下单等发货";
		if (initialStatusIndex == 1) {
			title = "待收货";
		}
		if (initialStatusIndex == 2) {
			title = "收货完成";
		}
		// The cancelled status arrives as -1 but is kept as 3; loadOrders and searchOrders map 3
		// back to "-1" when they send it.
		if (initialStatusIndex == -1) {
			title = "已撤销";
			initialStatusIndex = 3;
		}
		statusText.setText(title);
		this.setTitleText(title + "的询盘采购订单");
		// Stores the status code as the view id; later code reads it back with getId and looks up
		// views by ids 0–3.
		statusText.setId(initialStatusIndex);
	}

	/**
	 * Initialize Status Filter Items
	 */
	private void initStatusItems() {
		// Only the first item receives initialStatusIndex, so initViews must have run before this
		// method.
		Item item_prepare = new Item("已下单等发货", 0, 0, initialStatusIndex);
		Item item_ok = new Item("待收货", 0, 1);
		Item item_finish = new Item("收货完成", 0, 2);
		Item item_cancel = new Item("已撤销", 0, 3);
		statusItems.add(item_prepare);
		statusItems.add(item_ok);
		statusItems.add(item_finish);
		statusItems.add(item_cancel);
	}

	/**
	 * Open filter activity
	 */
	final void openFilter() {
		filterIntent = new Intent();
		filterIntent.setClass(this, Globle_FormFilterActivity.class);
		extras = new Bundle();
		// The values put here are the current filter state, so the form opens pre-filled with the
		// last choices.
		extras.putInt("wherefrom", 5);
		extras.putInt("productsort", productSort);
		extras.putString("starttime", startTime);
		extras.putString("endtime", endTime);
		extras.putString("companyname", companyName);
		extras.putInt("status", statusText.getId());
		extras.putParcelableArrayList("statuslist", statusItems);
		filterIntent.putExtras(extras);
		// Request code 2 routes the form's result to the requestCode == 2 branch of
		// onActivityResult.
		startActivityForResult(filterIntent, 2);
	}

	/**
	 * Reload items by given selected filters
	 */
	private void searchWithFilter() {
		titleLayout.setVisibility(View.GONE);
		confirmTitleLayout.setVisibility(View.VISIBLE);
		// The page resets to 0 so the filtered search starts at page 1. Later pulls then use
		// loadMoreHandler until reloadList restores refreshHandler.
		currentPage = 0;
		searchOrders("getbuyorderlist");
		refreshLayout.setPtrHandler(loadMoreHandler);
	}

	/**
	 * Reset to Default filter
	 */
	final void resetToDefault() {
		titleLayout.setVisibility(View.VISIBLE);
		confirmTitleLayout.setVisibility(View.GONE);
		this.reloadList("getbuyorderlist");
	}

	private void reloadList(String action) {
		// Restores the default pull handler that searchWithFilter replaced, then loads from page
		// 1.
		refreshLayout.setPtrHandler(refreshHandler);
		currentPage = 0;
		loadOrders(action);
	}

	private void startTimer() {
		refreshTimer = new Timer();
		// First runs after 1000 ms, then every 1000 ms on the Timer's own thread rather than the
		// UI thread.
		refreshTimer.schedule(new DelayedRefreshTask(this), 1000, 1000);
	}

	public void setPage(int page) {
		currentPage = page;
	}

	/**
	 * Writes into the row at position, so the index must be valid in the current orderList; the
	 * adapter is then told to redraw.
	 */
	public void updateOrderStatus(int position, String buyStatus,
			String sellStatus, String isagreed) {
		((Map) orderList.get(position)).put("status", buyStatus);
		((Map) orderList.get(position)).put("buyStatus", sellStatus);
		((Map) orderList.get(position)).put("isAgree", isagreed);
		((BaseAdapter) listAdapter).notifyDataSetChanged();
	}

	public void removeOrder(int position) {
		orderList.remove(position);
		((BaseAdapter) listAdapter).notifyDataSetChanged();
	}

	/**
	 * 初始化订单列表
	 */
	public void loadOrders(String action) {
		loadMode = 0;
		Map params = new HashMap();
		// Drawer code 3 ("已撤销") is sent as status=-1; codes 0–2 are sent as-is, for example code 1
		// becomes "1".
		if (this.statusText.getId() == 3) {
			params.put("status", "-1");
		} else {
			params.put("status", "" + this.statusText.getId());
		}
		// For example, currentPage 0 sends "1" and currentPage 2 sends "3".
		params.put("currentpage", (currentPage + 1) + "");
		// The action string becomes the task name that update checks in results[0].
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_productorder_b/getOrderList.htmls", 2, params,
				action, 1, this, uiHandler, this));
	}

	/**
	 * Search for orders by given filter options
	 */
	final void searchOrders(String action) {
		loadMode = 1;
		Map params = new HashMap();
		if (this.statusText.getId() == 3) {
			params.put("status", "-1");
		} else {
			params.put("status", "" + this.statusText.getId());
		}
		params.put("currentpage", (currentPage + 1) + "");
		params.put("productNameId", productSort + "");
		params.put("startTime", startTime);
		params.put("endTime", endTime);
		params.put("companyName", companyName);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_productorder_b/searchOrderList.htmls", 2, params,
				action, 1, this, uiHandler, this));
	}

	/**
	 * For each order, parses its productStockList JSON text and drops the entries whose id equals
	 * orderId. The removed quantity is added back to getNums and formatted with DECIMAL_3; for
	 * example, getNums "10" with a removed amounts "2.5" gives 12.5 before formatting. If several
	 * entries match, only the last one's amounts is added. Rows whose JSON fails to parse are not
	 * copied to tempList.
	 */
	public void refundProductStock(String orderId) {
		tempList = new ArrayList();
		double amounts = 0;
		for (Map item : (List<Map>) orderList) {
			// 只退回本订单中被移除的库存数量
			amounts = 0;
			try {
				JSONArray jst = new JSONArray((String) item
						.get("productStockList"));
				List list = JsonUtils.toMapList(jst);
				List newlist = new ArrayList();
				for (Map s : (List<Map>) list) {
					if (!((String) s.get("id")).equals(orderId)) {
						newlist.add(s);
					} else {
						amounts = Double.parseDouble((String) s.get("amounts"));
					}
				}
				item.put("productStockList", new JSONArray(newlist).toString());
				String getNums = DateUtil.DECIMAL_3.format((Double
						.parseDouble((String) item.get("getNums")) + amounts));
				item.put("getNums", getNums);
				tempList.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Replacing the list reference rather than editing it in place is why the adapter is
		// invalidated instead of merely notified.
		orderList = tempList;
		((BaseAdapter) listAdapter).notifyDataSetInvalidated();
	}

	/**
	 * Show a message to the user
	 */
	public void showToast(String message) {
		toastMessage = message;
		uiHandler.post(toastTask);
	}

	@Override
	public void finish() {
		// Setting windowManager to null here stops onDestroy from removing the overlay a second
		// time.
		if (windowManager != null) {
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.finish();
	}

	@Override
	public void onActiveViewChanged(View v) {
		menuDrawer.setActiveView(v, selectedIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 1 marks the matching order with buyStatus "1"; result 2 reloads the default list
		// from page 1.
		if (requestCode == 1) {
			if (resultCode == 1) {
				// Round-tripping through int normalises the id, so an extra "007" matches a row id
				// "7"; a non-numeric extra throws.
				int orderid = Integer.parseInt(data.getStringExtra("orderid"));
				for (Map order : (List<Map>) orderList) {
					String id = (String) order.get("id");
					if (id.equals(new StringBuilder(String.valueOf(orderid))
							.toString())) {
						order.put("buyStatus", "1");
						break;
					}
				}
				((BaseAdapter) listAdapter).notifyDataSetChanged();
			} else if (resultCode == 2) {
				currentPage = 0;
				loadOrders("getbuyorderlist");
			}
		}
		if (requestCode == 2) {
			if (resultCode == 1) {
				extras = data.getExtras();
				productSort = extras.getInt("productsort", 0);
				// Missing strings become "" so searchOrders never sends null parameters.
				startTime = extras.getString("starttime");
				startTime = startTime == null ? "" : startTime;
				endTime = extras.getString("endtime");
				endTime = endTime == null ? "" : endTime;
				companyName = extras.getString("companyname");
				companyName = companyName == null ? "" : companyName;
				int status = extras.getInt("status", 0);
				// Finds the drawer entry whose code equals the returned status, and selectedIndex
				// becomes that entry's position.
				for (int i = 0; i < statusItems.size(); i++) {
					if (((Item) statusItems.get(i)).getCode() == status) {
						this.selectedIndex = i;
						statusText.setId(status);
						statusText.setText(((Item) statusItems.get(i))
								.getLabel());
						this.setTitleText(((Item) statusItems.get(i)).getLabel()
								+ "的询盘采购订单");
						// Resets the text colour of the views with ids 0–3, then highlights the
						// one whose id is the chosen status.
						for (int k = 0; k < 4; k++) {
							((TextView) this.findViewById(k))
									.setTextColor(this
											.getResources()
											.getColor(R.color.global_black));
						}
						((TextView) this.findViewById(status))
								.setTextColor(this.getResources().getColor(
										R.color.global_text_red));
						break;
					}
				}
				// Runs even when no item matched, using whatever selectedIndex was before.
				menuDrawer.setActiveView(
						(TextView) this.findViewById(status),
						selectedIndex);
				searchWithFilter();
				menuDrawer.closeMenu();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before any content view is installed; MenuDrawer.attach below installs one.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 悬浮框
		overlayView = new TextView(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		overlayView.setTextColor(Color.WHITE);
		overlayView.setBackgroundColor(Color.BLACK);
		// Alpha 100 out of 255 makes the black background translucent.
		overlayView.getBackground().setAlpha(100);
		overlayView.setVisibility(View.GONE);
		// The overlay starts hidden and stays attached until finish or onDestroy removes it.
		windowManager.addView(overlayView,
				PopupLayoutFactory.createLayoutParams());
		// Global slide menu
		menuDrawer = MenuDrawer.attach(this, Type.BEHIND, Position.LEFT,
				0);
		// The content layout goes through menuDrawer, so initViews can only find its views after
		// this call.
		menuDrawer.setContentView(R.layout.product_order_buy);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
		menuDrawer.setDrawerIndicatorEnabled(true);
		menuDrawer
				.setOnInterceptMoveEventListener(new SeekBarTouchFilter(this));
		this.initViews();
		menuDrawer.setAllowIndicatorAnimation(true);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// menu takes a quarter of the screen width
		menuDrawer.setMenuSize(screenWidth / 4);
		// left menu setup
		menuListView = new ListView(this);
		menuListView
				.setBackgroundResource(R.color.global_leftmenu_bg);
		// Depends on initialStatusIndex, which initViews sets.
		initStatusItems();
		drawerAdapter = new InquiryMenuAdapter(this, statusItems);
		drawerAdapter.setActiveViewListener(this);
		selectedIndex = initialStatusIndex;
		drawerAdapter.setActivePosition(selectedIndex);
		menuListView.setAdapter(drawerAdapter);
		menuDrawer.setMenuView(menuListView);
		menuDrawer.toggleMenu();
		// Timer tick
		this.startTimer();
		// events setup
		statusText.setOnClickListener(new ReloadClickListener(this));
		// The first page is requested here, with refreshHandler installed.
		this.reloadList("getbuyorderlist");
		this.setRightButton("筛选", clickListener);
		orderListView.setOnScrollListener(new OrderListScrollListener(this));
	}

	@Override
	protected void onDestroy() {
		if (windowManager != null) {
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onResume() {
		userManager = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable observable, Object data) {
		// results[0] is the task name; results[1] is the parsed JSONObject, or null when the
		// request failed.
		Object[] results = (Object[]) data;
		String taskName = results[0].toString();
		if (results[1] != null) {
			if (taskName.equals("getbuyorderlist")) {
				isLoading = false;
				try {
					JSONObject jobj = (JSONObject) results[1];
					int status = jobj.getInt("isok");// 1：正常返回
					if (status == 1) {
						JSONObject page = jobj.getJSONObject("pageBean");
						// The server's page number is kept, so the next request asks for page
						// currentPage + 1.
						currentPage = page.getInt("currentPage");
						totalPage = page.getInt("totalPage");
						totalRow = page.getInt("allRow");
						JSONArray jsonarray = page.getJSONArray("list");
						if (currentPage > 1) {
							tempList = JsonUtils.toMapList(jsonarray);
							// Copied to a final local so the posted Runnable appends this page
							// even if tempList is reassigned before it runs.
							final List newItems = tempList;
							uiHandler.post(new Runnable() {
								@Override
								public void run() {
									orderList.addAll(newItems);
								}
							});
						} else {
							orderList = JsonUtils.toMapList(jsonarray);
						}
						// An empty result on page 1 shows "暂无信息！" and still posts showListTask, so
						// the list view is refreshed with the empty data.
						if (orderList.size() <= 0) {
							toastMessage = "暂无信息！";
							uiHandler.post(toastTask);
							uiHandler.post(showListTask);
						} else {
							if (currentPage > 1) {
								uiHandler.post(appendTask);
							} else {
								uiHandler.post(showListTask);
							}
						}
					} else {
						toastMessage = "服务器出错！";
						uiHandler.post(toastTask);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					toastMessage = "信息解析错误！";
					uiHandler.post(toastTask);
				}
			}
		} else {
			toastMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(toastTask);
		}
		// Posted after every response, including errors, so the pull-to-refresh state is always
		// ended.
		uiHandler.post(dismissTask);
	}

}
