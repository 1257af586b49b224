/*
 * Lists production orders by status, with a left drawer menu of statuses, a filter screen and
 * paged loading. statusView's id holds the current status code, 0 to 3, where 3 goes to the server
 * as -1; loadOrders fetches the plain list and searchOrders the filtered one, both tagged
 * getsellorderlist by their callers so update handles their replies alike. update replaces or
 * extends orders and posts view work to the static uiHandler. A filter reply stores the filter
 * values, selects the matching status and enters search mode, which swaps the pull handler;
 * exitSearchMode swaps it back and reloads.
 */
package com.al.productordersell.activity;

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
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.inquiryrelease.adapter.ActiveViewListener;
import com.al.inquiryrelease.adapter.InquiryMenuAdapter;
import com.al.inquiryrelease.adapter.Item;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrderSellActivity extends BaseActivity implements
		ActiveViewListener {
	MenuDrawer menuDrawer;
	ListView menuList;
	private InquiryMenuAdapter menuAdapter;

	private RelativeLayout normalTitleLayout, confirmTitleLayout;
	private Button cancelButton, confirmButton;

	PtrClassicFrameLayout refreshLayout;
	TextView statusView;

	LayoutInflater inflater;

	ListView orderList;

	/**
	 * Status from the launching intent, with -1 stored as 3 so the value is also a position in
	 * statusItems.
	 */
	int initialStatus;

	/**
	 * Order rows as maps; null until the first reply, replaced on page 1 and extended on later
	 * pages.
	 */
	List orders;
	int currentPage, totalPage, totalRow;

	/**
	 * 0 after loadOrders, 1 after searchOrders.
	 */
	int searchMode = 0;
	Timer clockTimer;

	Intent filterIntent;
	Bundle filterBundle;

	private ArrayList statusItems = new ArrayList();

	int menuSelection = 0;

	private WindowManager windowManager = null;
	TextView overlayView = null;

	boolean loading = false;
	/**
	 * Created once in the static block and shared by every instance.
	 */
	static Handler uiHandler;
	Runnable refreshUiTask = new ProductOrderRefreshDoneTask(this),
			appendPageTask = new ProductOrderNotifyDataTask(this),
			refreshListTask = new SellActivityTabUpdater(this),
			hideLoadingTask = new SellActivityRefresher(this),
			showErrorTask = new SellActivityListLoader(this);

	ListAdapter orderAdapter = null;
	List pageOrders;

	/**
	 * refreshHandler serves normal mode and loadMoreHandler search mode; enterSearchMode and
	 * exitSearchMode swap them on refreshLayout.
	 */
	PtrHandler refreshHandler = new ProductOrderPullRefreshListener(this),
			loadMoreHandler = new ProductOrderPullLoadListener(this);
	/**
	 * Current filter values; exitSearchMode leaves them set, so the next openFilter starts from
	 * them.
	 */
	private int productSort = 0;
	private String startTime = "";
	private String endTime = "";

	private String companyName = "";

	ToastHelper userInfo;

	String tipMessage;

	static {
		uiHandler = new UpdateHandler();
	}

	/**
	 * Resetting to 0 makes loadOrders ask for page 1.
	 */
	private void reloadOrders(String unitId) {
		currentPage = 0;
		loadOrders(unitId);
	}

	final void searchOrders(String unitId) {
		searchMode = 1;
		Map t = new HashMap();
		// Codes 0 to 2 are sent as they are and 3 (revoked) as -1. Example: a fresh search on
		// status 3 sends status -1 and currentpage 1.
		if (statusView.getId() == 3) {
			t.put("status", "-1");
		} else {
			t.put("status", statusView.getId() + "");
		}
		t.put("currentpage", (currentPage + 1) + "");
		t.put("productNameId", productSort + "");
		t.put("startTime", startTime);
		t.put("endTime", endTime);
		t.put("companyName", companyName);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_productorder_s/newsearchOrderList.htmls",
				2, t, unitId, 1,
				this, uiHandler, this));

	}

	private void initViews() {
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(refreshHandler);

		normalTitleLayout = (RelativeLayout) findViewById(R.id.globletitlelayout);
		confirmTitleLayout = (RelativeLayout) findViewById(R.id.globlecancelorconfirmtitlelayout);
		normalTitleLayout.setVisibility(View.VISIBLE);
		confirmTitleLayout.setVisibility(View.GONE);

		cancelButton = (Button) findViewById(R.id.global_cancel);
		confirmButton = (Button) findViewById(R.id.global_cancelorconfirm_btn);

		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);

		orderList = (ListView) findViewById(R.id.order);

		inflater = getLayoutInflater();

		ImageView showLeftButton = (ImageView) findViewById(R.id.listicon);
		LinearLayout showLeftLayout = (LinearLayout) findViewById(R.id.showleft);
		showLeftLayout.setOnClickListener(new MenuRefreshClickListener(this));

		statusView = (TextView) findViewById(R.id.status);
		initialStatus = 0;
		// A missing extra counts as status 0; a non-numeric one makes parseInt throw.
		initialStatus = Integer.parseInt(getIntent().getStringExtra("status") == null ? "0"
				: getIntent().getStringExtra("status"));

		String statusLabel = "待发货";
		if (initialStatus == 1)
			statusLabel = "发货完成";
		if (initialStatus == 2)
			statusLabel = "已签收";
		// Remapped so it matches the position of the revoked entry built in initStatusItems.
		if (initialStatus == -1) {
			statusLabel = "已撤销";
			initialStatus = 3;
		}

		setTitleText(statusLabel + "的生产订单");
		statusView.setText(statusLabel);
		statusView.setId(initialStatus);
	}

	private void initStatusItems() {
		// This order fixes the menu: each entry's position equals its code, 0 to 4, which
		// onActivityResult and openFilter rely on.
		Item wait = new Item("待发货", 0, 0, initialStatus);
		Item send = new Item("发货完成", 0, 1);
		Item accept = new Item("已签收", 0, 2);
		Item fail = new Item("已撤销", 0, 3);
		Item goodsvan = new Item("待发货车", 0, 4);

		statusItems.add(wait);
		statusItems.add(send);
		statusItems.add(accept);
		statusItems.add(fail);
		statusItems.add(goodsvan);
	}

	final void openFilter() {

		filterIntent = new Intent();
		filterIntent.setClass(this, Globle_FormFilterActivity.class);

		filterBundle = new Bundle();
		filterBundle.putInt("wherefrom", 2);

		filterBundle.putInt("productsort", productSort);
		filterBundle.putString("starttime", startTime);
		filterBundle.putString("endtime", endTime);
		filterBundle.putString("companyname", companyName);
		filterBundle.putInt("status", statusView.getId());

		// The filter screen gets every status except the goods van entry
		ArrayList temp = new ArrayList();
		temp.addAll(statusItems);
		// remove(int) drops the element at position 4, the fifth item added.
		temp.remove(4);

		filterBundle.putParcelableArrayList("statuslist", temp);

		filterIntent.putExtras(filterBundle);

		// Request code 2 is not 1, so the reply takes the filter branch of onActivityResult.
		startActivityForResult(filterIntent, 2);
	}

	/**
	 * currentPage is reset before searchOrders so the search asks for page 1, and the pull handler
	 * is swapped so pulls carry on the search.
	 */
	private void enterSearchMode() {
		normalTitleLayout.setVisibility(View.GONE);
		confirmTitleLayout.setVisibility(View.VISIBLE);
		currentPage = 0;
		searchOrders("getsellorderlist");
		refreshLayout.setPtrHandler(loadMoreHandler);
	}

	/**
	 * Filter values are kept; only the title bar, pull handler and list return to the plain mode.
	 */
	final void exitSearchMode() {
		normalTitleLayout.setVisibility(View.VISIBLE);
		confirmTitleLayout.setVisibility(View.GONE);
		refreshLayout.setPtrHandler(refreshHandler);
		reloadOrders("getsellorderlist");
	}

	private void startClock() {
		clockTimer = new Timer();
		// First run after one second, then once a second.
		clockTimer.schedule(new DelayedPostTask(this), 1000, 1000);
	}

	public void setCurrentPage(int page) {
		currentPage = page;
	}

	/**
	 * stock is stored under buyStatus and refundNum under isAgree; the adapter is notified at
	 * once.
	 */
	public void updateOrderStatus(int position, String status, String stock,
			String refundNum) {
		((Map) orders.get(position)).put("status", status);
		((Map) orders.get(position)).put("buyStatus", stock);
		((Map) orders.get(position)).put("isAgree", refundNum);
		((BaseAdapter) orderAdapter).notifyDataSetChanged();
	}

	/**
	 * Later rows shift up one position.
	 */
	public void removeOrder(int position) {
		orders.remove(position);
		((BaseAdapter) orderAdapter).notifyDataSetChanged();
	}

	public void loadOrders(String unitId) {
		searchMode = 0;
		Map t = new HashMap();
		if (statusView.getId() == 3) {
			t.put("status", "-1");
		} else {
			t.put("status", statusView.getId() + "");
		}
		t.put("currentpage", (currentPage + 1) + "");
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_productorder_s/newgetOrderList.htmls",
				2, t, unitId, 1,
				this, uiHandler, this));
	}

	public void showError(String message) {
		tipMessage = message;
		uiHandler.post(showErrorTask);
	}

	@Override
	public void finish() {
		if (windowManager != null) {
			this.windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.finish();
	}

	@Override
	public void onActiveViewChanged(View v) {
		menuDrawer.setActiveView(v, menuSelection);
	}

	View.OnClickListener clickListener = new ProductOrderSellClickListener(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 1: result 1 marks one order evaluated, result 2 reloads page 1. Any other
		// request code, including the filter's 2, takes the filter branch when the result is 1.
		if (requestCode == 1) {
			if (resultCode == 1) {
				int orderId = Integer.parseInt(data.getStringExtra("orderid"));
				// Only the first order whose id matches is marked; the list is redrawn even if
				// none matched.
				Iterator i = orders.iterator();
				while (i.hasNext()) {
					Map item = (Map) i.next();
					if (((String) item.get("id")).equals(orderId + "")) {
						item.put("evaluate", "1");
						break;
					}
				}
				((BaseAdapter) orderAdapter).notifyDataSetChanged();
			} else if (resultCode == 2) {
				currentPage = 0;
				loadOrders("getsellorderlist");
			}
		} else {
			if (resultCode == 1) {

				// Missing text filters come back null and are stored as empty strings, which
				// searchOrders then sends.
				filterBundle = data.getExtras();

				productSort = filterBundle.getInt("productsort", 0);

				startTime = filterBundle.getString("starttime");

				startTime = startTime == null ? "" : startTime;

				endTime = filterBundle.getString("endtime");

				endTime = endTime == null ? "" : endTime;

				companyName = filterBundle.getString("companyname");

				companyName = companyName == null ? "" : companyName;

				int status = filterBundle.getInt("status", 0);
				// Since positions equal codes, a chosen status 2 gives position 2, label 已签收 and
				// title 已签收的生产订单.
				int i = 0;
				while (i < statusItems.size()) {
					if (((Item) statusItems.get(i)).getCode() == status) {
						menuSelection = i;
						statusView.setId(status);
						statusView.setText(((Item) statusItems.get(i))
								.getLabel());
						this.setTitleText(((Item) statusItems.get(i)).getLabel() + "的生产订单");
						// Text views with ids 0 to 3 are reset to black, then the chosen status's
						// view is turned red.
						for (int m = 0; m < 4; m++) {
							((TextView) findViewById(m)).setTextColor(this
									.getResources().getColor(
											R.color.global_black));
						}
						((TextView) findViewById(status)).setTextColor(this
								.getResources().getColor(
										R.color.global_text_red));
						break;
					}
					i++;
				}
				menuDrawer.setActiveView(((TextView) findViewById(status)),
						menuSelection);
				// Runs after statusView's id is set, because searchOrders reads it.
				enterSearchMode();
				menuDrawer.closeMenu();
			}
		}
	}

	AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		overlayView = new TextView(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		overlayView.setTextColor(Color.WHITE);
		overlayView.setBackgroundColor(Color.BLACK);
		overlayView.getBackground().setAlpha(100);
		overlayView.setVisibility(View.GONE);
		windowManager.addView(overlayView, PopupLayoutFactory
				.createLayoutParams());

		// The drawer wraps the content, so the layout is set through it and initViews must come
		// after that call to find its views.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT,
				0);

		menuDrawer.setContentView(R.layout.product_order_sell);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
		menuDrawer.setDrawerIndicatorEnabled(true);
		menuDrawer.setOnInterceptMoveEventListener(new MenuDragFilter(this));

		initViews();

		menuDrawer.setAllowIndicatorAnimation(true);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;

		// Example: a 1080 px wide display gives a 270 px menu.
		menuDrawer.setMenuSize(width / 4);

		menuList = new ListView(this);

		menuList.setBackgroundResource(R.color.global_leftmenu_bg);

		initStatusItems();

		menuAdapter = new InquiryMenuAdapter(this, statusItems);
		menuAdapter.setActiveViewListener(this);
		// initialStatus is already remapped, so it is a valid menu position; this is also why
		// initStatusItems runs after initViews.
		menuSelection = initialStatus;
		menuAdapter.setActivePosition(menuSelection);
		menuList.setAdapter(menuAdapter);

		menuDrawer.setMenuView(menuList);
		menuDrawer.toggleMenu();

		startClock();

		statusView.setOnClickListener(new OrderRefreshClickListener(this));

		// First load asks for page 1 of the status chosen in initViews.
		reloadOrders("getsellorderlist");

		this.setRightButton("筛选", clickListener);
		orderList.setOnScrollListener(new OrderScrollListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		String key = result[0].toString();

		if (null == result[1]) {
			tipMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(showErrorTask);
		} else {
			if (key.equals("getsellorderlist")) {
				loading = false;
				try {
					JSONObject json = (JSONObject) result[1];
					int isok = json.getInt("isok");
					if (isok == 1) {
						JSONObject pagebean = json.getJSONObject("pageBean");
						currentPage = pagebean.getInt("currentPage");
						totalPage = pagebean.getInt("totalPage");
						totalRow = pagebean.getInt("allRow");

						JSONArray orderArray = pagebean.getJSONArray("list");
						// Page 1 replaces orders outright. Later pages are appended by the posted
						// Runnable, which runs before appendPageTask because the handler runs
						// posts in order; the size test below therefore sees the list before that
						// append. Example: currentPage 3 appends and posts appendPageTask,
						// currentPage 1 posts refreshListTask.
						if (currentPage > 1) {
							pageOrders = JsonUtils.parseMapList(orderArray);
							final List newOrders = pageOrders;
							uiHandler.post(new Runnable() {
								@Override
								public void run() {
									orders.addAll(newOrders);
								}
							});
						} else {
							orders = JsonUtils.parseMapList(orderArray);
						}
						if (orders.size() > 0) {
							if (currentPage > 1) {
								uiHandler.post(appendPageTask);
							} else {
								uiHandler.post(refreshListTask);
							}
						} else {
							tipMessage = "暂无信息！";
							uiHandler.post(showErrorTask);
							uiHandler.post(refreshListTask);
						}
					} else {
						tipMessage = "服务器出错！";
						uiHandler.post(showErrorTask);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					tipMessage = "信息解析错误！";
					uiHandler.post(showErrorTask);
				}
			}
		}
		// Posted after every reply, whichever branch ran.
		uiHandler.post(hideLoadingTask);
	}

	@Override
	protected void onResume() {
		userInfo = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (windowManager != null) {
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.onDestroy();
	}
}
