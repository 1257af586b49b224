/*
 * Shows the seller's purchase orders for one status code, fetched page by page, with a left drawer
 * for switching status and a filter screen for searching. Requests run on ThreadPool as
 * HttpRequestTask jobs. Each reply comes back to update(), which flattens every parent order and
 * its nested children into the shared indents list and posts a Runnable to the static handler to
 * redraw. The status code is stored as the id of statusText, and the requests and the filter read
 * it from there. SellActionTask calls removeChildren, removeIndent, updateStatus and
 * updateSellStatus, which edit indents in place and then post refreshListRunnable.
 */
package com.al.stockorder.sell.activity;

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
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.inquiryrelease.adapter.ActiveViewListener;
import com.al.inquiryrelease.adapter.InquiryMenuAdapter;
import com.al.inquiryrelease.adapter.Item;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Timer;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 销售采购单列表. */
public class StockOrderSellActivity extends BaseActivity implements
		ActiveViewListener {
	ListView orderList;
	PtrClassicFrameLayout refreshLayout;
	/**
	 * indents is the flat list the screen shows: each parent map is followed by its children,
	 * tagged with root 1 or 2 and a shared belongindex. pageItems holds the parents of the latest
	 * reply and childIndents their children until mergeTempList joins them.
	 */
	List indents, pageItems, childIndents;// 主采购单、临时列表、子采购单、
	/**
	 * currentPage is the last page the server reported, not the next one. Requests send
	 * currentPage + 1, so a value of zero asks for page 1.
	 */
	int currentPage, totalPage, totalRows;
	MenuDrawer menuDrawer;
	ListView menuList;
	TextView statusText;
	LayoutInflater inflater;
	private InquiryMenuAdapter statusAdapter;
	int status;
	Intent intent;
	Timer timer;
	Bundle extras;
	int searchMode = 0;// 0=列表，1=搜索
	String message;
	ToastHelper userSession;
	private ArrayList statusItems = new ArrayList();
	/**
	 * Static and shared by every instance; reply handling and the list edits both post their
	 * Runnables here.
	 */
	static Handler handler = new StockOrderSellQuoteHandler();
	/**
	 * Position of the active entry in statusItems. Positions and status codes coincide, both
	 * running from 0 to 6.
	 */
	int selectedIndex = 0;
	private WindowManager windowManager = null;
	TextView overlayView = null;
	boolean loading = false;
	ListAdapter listAdapter = null;
	private int productSort = 0;
	/**
	 * Filter values from the filter screen. onActivityResult turns a missing string into an empty
	 * one, so searchOrders never sends null.
	 */
	private String startTime = "", endTime = "", companyName = "";
	private RelativeLayout titleLayout, confirmTitleLayout;
	private Button cancelButton, confirmButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.overlayView = new TextView(this);
		this.windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		this.overlayView.setTextColor(Color.WHITE);
		this.overlayView.setBackgroundColor(0xFF000000);
		this.overlayView.getBackground().setAlpha(100);
		this.overlayView.setVisibility(TextView.GONE);
		// The overlay is added straight to the window manager. finish() or onDestroy() removes it, and the two
		// must stay paired.
		windowManager.addView(overlayView,
				PopupLayoutFactory.createLayoutParams());
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND,
				Position.LEFT, 0);
		menuDrawer.setContentView(R.layout.stock_order_sell);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
		menuDrawer.setDrawerIndicatorEnabled(true);
		menuDrawer.setOnInterceptMoveEventListener(new DrawerTouchFilter(this));
		this.initViews();
		menuDrawer.setAllowIndicatorAnimation(true);
		// 设置菜单宽度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int width = displayMetrics.widthPixels;
		// The drawer takes a quarter of the screen width, e.g. 270 px on a 1080 px wide display.
		this.menuDrawer.setMenuSize(width / 4);
		menuList = new ListView(this);
		menuList.setBackgroundResource(R.color.global_leftmenu_bg);
		// 初始化状态列表
		this.initStatusItems();
		statusAdapter = new InquiryMenuAdapter(this, this.statusItems);
		statusAdapter.setActiveViewListener(this);
		// Valid because initStatusItems puts code n at position n, so the status code is also the
		// list position.
		this.selectedIndex = this.status;
		statusAdapter.setActivePosition(selectedIndex);
		menuList.setAdapter(statusAdapter);
		menuDrawer.setMenuView(menuList);
		menuDrawer.toggleMenu();
		startRefreshTimer();
		statusText.setOnClickListener(new DrawerButtonListener(this));
		// 加载第一页数据
		this.refreshFirstPage("getsellstockorderlist");
		setRightButton("筛选", clickListener);
		orderList.setOnScrollListener(new ListScrollListener(this));

	}

	// 初始化界面组件
	private void initViews() {
		// PTR列表;
		refreshLayout = (PtrClassicFrameLayout) this
				.findViewById(R.id.result_refash);
		// Touches are held back while a refresh runs, and the spinner shows for at least 600 ms.
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(refreshHandler);
		this.indents = new ArrayList();
		pageItems = new ArrayList();
		childIndents = new ArrayList();
		 titleLayout = (RelativeLayout) findViewById(R.id.globletitlelayout); 
		 confirmTitleLayout = (RelativeLayout) findViewById(R.id.globlecancelorconfirmtitlelayout); 
		 titleLayout.setVisibility( View.VISIBLE);
		 confirmTitleLayout.setVisibility( View.GONE);

		 cancelButton=(Button)findViewById(R.id.global_cancel);
		confirmButton=(Button)findViewById(R.id.global_cancelorconfirm_btn);
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		
		// 列表
		orderList = (ListView) findViewById(R.id.order);
		inflater = this.getLayoutInflater();
		ImageView leftIcon = (ImageView) findViewById(R.id.listicon);
		LinearLayout titleTextLayout = (LinearLayout) this
				.findViewById(R.id.showleft);
		titleTextLayout.setOnClickListener(new DrawerClickListener(this));
		statusText = (TextView) findViewById(R.id.status);
		this.status = 0;
		// An absent extra gives 0; a non-numeric string would make parseInt throw
		// NumberFormatException.
		this.status = Integer.parseInt(getIntent().getStringExtra("status") == null ? "0"
				: getIntent().getStringExtra("status"));
		// Codes without a branch below, such as 0 or anything above 6, keep this default title.
		String title = "新采购单";
		if (status == 1) {
			title = "议价中";
		}
		if (status == 2) {
			title = "已合作采购单发货";
		}
		if (status == 3) {
			title = "发货完成";
		}
		if (status == 4) {
			title = "已签收";
		}
		if (status == 5) {
			title = "已撤销";
		}
		if (status == 6) {
			title = "待发货车";
		}
		statusText.setText(title);
		this.setTitle(title);
		// The status code is stored as the view's id. loadPage, searchOrders and openFilter read
		// it back with getId(), and onActivityResult replaces it.
		statusText.setId(status);
	}

	private void initStatusItems() {
		Item item1 = new Item("新采购单", 0, 0, this.status);
		Item item2 = new Item("议价中", 0, 1);
		Item item3 = new Item("已合作采购单发货", 0, 2);
		Item item4 = new Item("发货完成", 0, 3);
		Item item5 = new Item("已签收", 0, 4);
		Item item6 = new Item("已撤销", 0, 5);
		Item item7 = new Item("待发货车", 0, 6);
		statusItems.add(item1);
		statusItems.add(item2);
		statusItems.add(item3);
		statusItems.add(item4);
		statusItems.add(item5);
		statusItems.add(item6);
		statusItems.add(item7);
	}

	/** 打开筛选界面. */
	final void openFilter() {
		this.intent = new Intent();
		this.intent.setClass(this, Globle_FormFilterActivity.class);
		extras = new Bundle();
		extras.putInt("wherefrom", 4);
		extras.putInt("productsort", this.productSort);
		extras.putString("starttime", this.startTime);
		extras.putString("endtime", this.endTime);
		extras.putString("companyname", this.companyName);
		extras.putInt("status", this.statusText.getId());
		// 提供给筛选界面的状态筛选数据列表
		ArrayList items = new ArrayList();
		items.addAll(this.statusItems);
		// remove(6) takes an int, so it drops position 6, the 待发货车 entry, and the filter's status
		// list runs from code 0 to 5.
		items.remove(6);
		extras.putParcelableArrayList("statuslist", items);
		this.intent.putExtras(extras);
		// Request code 2 marks the filter; onActivityResult handles it only when the result code
		// is 1.
		this.startActivityForResult(this.intent, 2);

	}

	private void startSearch() {
		titleLayout.setVisibility( View.GONE);
		 confirmTitleLayout.setVisibility( View.VISIBLE);
		this.currentPage = 0;
		this.searchOrders("getsellstockorderlist");
		// From here a pull on the list goes to loadMoreHandler; refreshFirstPage puts
		// refreshHandler back.
		refreshLayout.setPtrHandler(loadMoreHandler);
	}

	final void stopSearch() {
		titleLayout.setVisibility( View.VISIBLE);
		 confirmTitleLayout.setVisibility( View.GONE);
		this.refreshFirstPage("getsellstockorderlist");
	}

	/** 启动定时任务. */
	private void startRefreshTimer() {
		timer = new Timer();
		timer.schedule(new PostTimerTask(this), 1000, 1000);// 1秒后启动，每秒执行一次
	}

	public void startActivityWithExtras(Bundle bundle, Class activityClass) {
		this.intent = new Intent();
		this.intent.setClass(this, activityClass);
		this.intent.putExtras(bundle);
		// Request code 1; when the result code 1 comes back, onActivityResult calls reload().
		this.startActivityForResult(intent, 1);
	}

	/** 关闭父订单时同时删除子订单. */
	public void removeChildren(int index) {
		List itemList = new ArrayList();// 收集要remove的子产品索引
		itemList.add(index);// 收集要remove的父产品索引
		// Children are the rows with root 2 whose rootIndentId equals the parent's id. For a
		// parent at 3 with children at 4 and 5, itemList becomes [3, 4, 5].
		for (int i = 0; i < this.indents.size(); i++) {
			if (((Map) this.indents.get(i)).get("root").toString().equals("2")
					&& ((Map) this.indents.get(i)).get("rootIndentId")
							.toString()
							.equals(((Map) indents.get(index)).get("id").toString())) {
				itemList.add(i);
			}
		}
		// Removal by position must go from the highest index down, because each removal shifts
		// later rows up: removing 3 first would move the child at 4 to 3. The int loop variable
		// makes remove() act on the position, not on an Integer value.
		Collections.sort(itemList, new DescendingComparator(this));
		for (int j : (List<Integer>) itemList) {
			this.indents.remove(j);
		}
		handler.post(this.refreshListRunnable);
	}

	/** 关闭交易或订单. */
	public void removeIndent(int index, int operationType) {
		// operationType 1 removes the row together with its parent order; any other value drops
		// only the row at index.
		if (operationType == 1) {// 若是关闭订单同时删除子订单
			List itemList = new ArrayList();// 收集要remove的子产品索引
			itemList.add(index);// 收集要remove的父产品索引
			// Here the row at index is a child, and the loop looks for its parent: the root 1 row
			// whose id equals this row's rootIndentId.
			for (int i = 0; i < this.indents.size(); i++) {
				if (((Map) this.indents.get(i)).get("root").toString()
						.equals("1")
						&& ((Map) this.indents.get(i)).get("id").toString()
								.equals(((Map) this.indents.get(index))
										.get("rootIndentId").toString())) {
					itemList.add(i);
				}
			}
			Collections.sort(itemList, new DescendingComparator(this));
			for (int j : (List<Integer>) itemList) {
				this.indents.remove(j);
			}
		} else
			this.indents.remove(index);
		handler.post(this.refreshListRunnable);
	}

	/**
	 * The row map is changed in place, so the adapter shows the new values on the next redraw
	 * without a reload.
	 */
	public void updateStatus(int index, int newstatus, int buystatus) {
		((Map) this.indents.get(index)).put("status", newstatus);
		((Map) this.indents.get(index)).put("buystatus", buystatus);
		handler.post(this.refreshListRunnable);
	}

	public void updateSellStatus(int index, int newstatus, int buystatus) {
		((Map) this.indents.get(index)).put("sellstatus", newstatus);
		((Map) this.indents.get(index)).put("buyStatus", buystatus);
		handler.post(this.refreshListRunnable);
	}

	/**
	 * 加载页数据.
	 * 
	 * @param action
	 *            操作类型.
	 */
	public void loadPage(String action) {
		this.searchMode = 0;// 列表模式
		Map dataMap = new HashMap();
		// Status comes from statusText's id, and the page is one past the last reported, so a
		// reset currentPage of 0 fetches page 1.
		dataMap.put("status", (this.statusText.getId()) + "");
		dataMap.put("currentpage", (this.currentPage + 1) + "");
		// The reply comes back through update() with the given action string, and update only
		// handles getsellstockorderlist.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_stockorder/newgetSellIndentList.htmls", 2, dataMap,
				action, 1, this, handler, this));
	}

	/**
	 * 搜索页数据.
	 * 
	 * @param action
	 *            操作类型.
	 */
	final void searchOrders(String action) {
		// searchMode 1 makes reload() repeat this search with the same filter values instead of
		// loading the plain list.
		this.searchMode = 1;// 搜索模式
		Map dataMap = new HashMap();
		dataMap.put("status", statusText.getId() + "");
		dataMap.put("currentpage", (this.currentPage + 1) + "");
		dataMap.put("productsort", this.productSort + "");
		dataMap.put("starttime", this.startTime);
		dataMap.put("endtime", this.endTime);
		dataMap.put("companyname", this.companyName);
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_stockorder/newsearchSellIndentList.htmls", 2,
				dataMap, action, 1, this, handler, this));
	}

	public void showMessage(String message) {
		this.message = message;
		this.handler.post(this.showMessageRunnable);
	}

	@Override
	public void finish() {
		// Whichever of finish() and onDestroy() runs first removes the overlay. Nulling
		// windowManager makes the other one skip, so the view is removed only once.
		if (windowManager != null) {
			windowManager.removeView(this.overlayView);
			windowManager = null;
		}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		if (windowManager != null) {
			windowManager.removeView(this.overlayView);
			windowManager = null;
		}
		super.onDestroy();
	}

	public void reload() {
		this.currentPage = 0;
		// currentPage 0 makes the request ask for page 1, and update() then clears indents before
		// merging because the reply's page is 1.
		if (this.searchMode == 0)
			this.loadPage("getsellstockorderlist");
		else
			this.searchOrders("getsellstockorderlist");
	}

	/** 将临时列表合并到主列表中. */
	public void mergeTempList() {
		if (pageItems.size() > 0) {
			for (int i = 0; i < pageItems.size(); i++) {
				// belongindex numbers rows across pages at ten parents per page. On page 2 the
				// third parent (i = 2) gets (2 - 1) * 10 + 2 + 1 = 13, and its children share that
				// number.
				int index = (currentPage - 1) * 10 + i + 1;
				((Map) pageItems.get(i)).put("root", 1);
				((Map) pageItems.get(i)).put("belongindex", index);
				this.indents.add(((Map) pageItems.get(i)));// 添加父交易
				// Children are matched to a parent by rootIndentId and appended right after it, so
				// in indents each parent is followed by its own children.
				for (Map child : (List<Map>) this.childIndents) {
					if (((Map) pageItems.get(i)).get("id").toString()
							.equals(child.get("rootIndentId").toString())) {
						child.put("root", 2);// 子交易
						child.put("belongindex", index);
						this.indents.add(child);
					}
				}
			}
		}
	}

	@Override
	public void onActiveViewChanged(View v) {
		this.menuDrawer.setActiveView(v, this.selectedIndex);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Filter reply: result code 1 on request code 2.
		if (resultCode == 1 && requestCode == 2) {// 筛选回调
			extras = data.getExtras();
			this.productSort = extras.getInt("productsort", 0);
			this.startTime = extras.getString("starttime");
			// getString returns null for a missing key, and an empty string is stored instead.
			this.startTime = this.startTime == null ? "" : this.startTime;
			this.endTime = extras.getString("endtime");
			this.endTime = this.endTime == null ? "" : this.endTime;
			this.companyName = extras.getString("companyname");
			this.companyName = this.companyName == null ? "" : this.companyName;
			int status = extras.getInt("status", 0);
			// 移动选择框
			for (int j = 0; j < this.statusItems.size(); j++) {
				if (((Item) this.statusItems.get(j)).getCode() == status) {
					this.selectedIndex = j;
					this.statusText.setId(status);
					this.statusText.setText(((Item) this.statusItems.get(j))
							.getLabel());
					this.setTitle(((Item) this.statusItems.get(j)).getLabel());
					// The views with ids 0 to 5 are reset to black, and the one whose id equals
					// the chosen code is coloured red.
					for (int i = 0; i < 6; i++) {
						TextView tempTextView = (TextView) findViewById(i);
						tempTextView.setTextColor(getResources().getColor(
								R.color.global_black));
					}
					TextView currTextView = (TextView) findViewById(status);
					currTextView.setTextColor(getResources().getColor(
							R.color.global_text_red));
					break;
				}
			}
			menuDrawer.setActiveView((TextView) findViewById(status),
					this.selectedIndex);
			// startSearch switches to search mode and fetches page 1 with the new filter values.
			this.startSearch();
			menuDrawer.closeMenu();
		}
		if (resultCode == 1 && requestCode == 1) {
			reload();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true stops the default back handling from also running after this finish()
			// and slide animation.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		userSession = ToastHelper.getInstance(this
				.getApplicationContext());
		super.onResume();
	}


	/** 第一次加载和滑动到底部时载入新的采购单. */
	@Override
	public void update(Observable observable, Object data) {
		// data is an Object array: the action string first, then the parsed JSONObject reply, or
		// null when the request failed.
		Object[] objects = (Object[]) data;
		String action = objects[0].toString();
		if (objects[1] != null) {
			if (action.equals("getsellstockorderlist")) {
				// loading is cleared before parsing, so a parse error or a server error still
				// resets it.
				loading = false;
				try {
					JSONObject result = (JSONObject) objects[1];
					int isok = result.getInt("isok");
					if (isok == 1) {
						// The page counters come from the server, and the next loadPage asks for
						// currentPage + 1.
						currentPage = result.getInt("currentPage");
						totalPage = result.getInt("totalPage");
						totalRows = result.getInt("allRow");
						JSONArray orderArray = result.getJSONArray("list");
						// Children from the previous reply are dropped first. Every order's
						// indentList is then collected so that mergeTempList can pair the children
						// with their parents.
						childIndents.clear();
						if (orderArray.length() > 0) {
							for (int i = 0; i < orderArray.length(); i++) {
								List tempIndent = JsonUtils
										.parseList(orderArray.getJSONObject(i)
												.getJSONArray("indentList"));
								childIndents.addAll(tempIndent);
							}
						}
						pageItems = JsonUtils.parseList(orderArray);
						// Page 1 replaces the list and later pages append to it. With indents
						// non-empty, page 1 posts showListRunnable and later pages only
						// refreshListRunnable.
						if (currentPage <= 1) {
							this.indents.clear();
						}
						mergeTempList();
						// An empty result still posts showListRunnable along with the message.
						if (this.indents.size() <= 0) {
							this.message = "暂无信息！";
							this.handler.post(this.showMessageRunnable);
							this.handler.post(this.showListRunnable);
						} else {
							if (currentPage > 1)
								this.handler.post(this.refreshListRunnable);
							else
								this.handler.post(this.showListRunnable);
						}

					} else {
						this.message = "服务器出错！";
						this.handler.post(this.showMessageRunnable);
					}
				} catch (JSONException ex) {
					ex.printStackTrace();
					this.message = "信息解析错误！";
					this.handler.post(this.showMessageRunnable);
				}
			}

		} else {
			this.message = "连接错误，请检查您的网络连接";
			this.handler.post(this.showMessageRunnable);
		}
		// Reached on every path above, including errors and other action strings, so the
		// pull-to-refresh animation always stops.
		this.handler.post(this.hideLoadingRunnable);
	}
	

	// 监听按钮
	View.OnClickListener clickListener = new ActionButtonListener(this);
	// 下拉刷新的Handler
	PtrHandler refreshHandler = new PullRefreshHandler(this);
	// 搜索模式下的刷新Handler
	PtrHandler loadMoreHandler = new PullReloadHandler(this);
	Runnable pendingRunnable = new ResetListTask(this);
	// 更新列表信息
	Runnable refreshListRunnable = new NotifyAdapterTask(this);
	// 显示列表
	Runnable showListRunnable = new ShowListTask(this);
	// 隐藏ptr刷新动画
	Runnable hideLoadingRunnable = new StopRefreshTask(this);
	// 显示提示信息
	Runnable showMessageRunnable = new LoadListTask(this);
	/** 第一次加载. */
	private void refreshFirstPage(String action) {
		// Restores the normal pull handler in case search mode swapped it out, then starts again
		// from page 1.
		refreshLayout.setPtrHandler(refreshHandler);
		this.currentPage = 0;
		this.loadPage(action);
	}
	// 菜单选项点击监听
	AdapterView.OnItemClickListener itemClickListener=new TabItemClickListener(this);

}
