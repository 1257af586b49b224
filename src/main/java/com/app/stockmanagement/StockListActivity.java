/*
 * Shows the stock list behind a left drawer in three modes: regular browsing, batch management and
 * stock counting. setMode swaps the title bar and bottom bar for each mode and passes the mode to
 * the adapter. Pages load through loadStockPage on a thread pool. Each server reply comes back
 * through update, which turns the reply tag and its result fields into a what code for
 * messageHandler; the two batch tags instead post a BatchResultRunnable on uiHandler. stockInfos
 * is the list handed to the adapter, and the check flags on its rows drive the per-unit totals
 * shown in count mode.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.entity.ProductStockInfo;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityStarter;
import com.app.common.util.JsonUtil;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.index.Dialog.DialogBuilder;
import com.al.inquiryrelease.adapter.ActiveViewListener;
import com.al.inquiryrelease.adapter.InquiryMenuAdapter;
import com.al.inquiryrelease.adapter.Item;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Observable;
import java.util.Set;
import java.util.Timer;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.json.JSONObject;

/**
 * 库存列表
 */
public class StockListActivity extends BaseActivity implements ActiveViewListener{
	private CheckBox stockCountCheck;
	Button globalButton;//标题全局按钮
	RelativeLayout tab1Layout;//批量管理布局
	LinearLayout tab0Layout;//常规布局
	private LinearLayout tab2Layout;//库存统计布局
	private ListView leftMenuList;
	private ListView stockListView;
	private Button manageAllButton;
	PtrClassicFrameLayout refreshLayout ;
	private Button stockCountButton;
	private ImageView filterImage;//点击筛选
	private RelativeLayout globalTitleLayout;//全局标题布局
	private RelativeLayout allManageTitleLayout;//批量管理标题布局
	private TextView countText;
	private Button allManageCancelButton;
	private CheckBox selectAllCheck;
	Button upOrDownButton,offlineSellButton,deleteButton;
	private InquiryMenuAdapter leftMenuAdapter;
	private TextView titleText;	//主标题
	TextView statusText;	//状态标题名称 包括销售中、待上架、已定货、已销售
	TextView overlayView = null;
	Timer refreshTimer;
	MenuDrawer menuDrawer;
	ArrayAdapter arrayAdapter;
	
	/**
	 * Holds the same 0, 1 and 2 values as setMode. setItemChecked and setAllChecked read it to
	 * decide whether to refresh the count text.
	 */
	int currentMode = 0;//当前模式
	PopupWindow popupWindow = null;
	List itemList = new ArrayList<>();
	private ArrayList menuItems = new ArrayList();
	int menuSelectedIndex = 0;
	StockInfoAdapter stockAdapter;
	List stockInfoCache;
	Map responseMap;
	/**
	 * Sent as the status parameter of every page request. It starts at 1, the value shown as 销售中.
	 */
	int currentStatus = 1; //销售中
	/**
	 * Holds the last page requested. loadStockPage increments it before sending, so the first
	 * request asks for page 1.
	 */
	int pageNumber = 0;
	int initialPage = 1;
	int defaultPosition = -1;

	int lastSelectedPosition;
	/**
	 * Handed to the adapter in initViews. The check flags on its entries are what select-all and
	 * the count summary read.
	 */
	List<ProductStockInfo> stockInfos = new ArrayList();
	private WindowManager windowManager = null;
	/**
	 * Cleared in update whenever the list reply tagged 206 arrives, whether or not it succeeded.
	 */
	boolean isLoading = false;	//是否正在重新加载
	
	/**
	 * 上拉下拉刷新的监听
	 */
	PtrHandler ptrHandler = new PullRefreshHandler(this);
	
	View.OnClickListener clickListener = new StockListToolbarClickListener(this);
	
	Runnable refreshRunnable = new DismissDialogRunnable(this);
	
	static Handler uiHandler = new MessageHandler();
	
	private AdapterView.OnItemClickListener itemClickListener = new TabItemClickListener(this);
	/**
	 * 当服务端返回结果后执行的Runnable
	 */
	Runnable updateRunnable = new RefreshCompleteRunnable(this);
	/**
	 * Receives the what codes built in update; its callback acts on them. updateRunnable is posted
	 * to this same handler after each message.
	 */
	Handler messageHandler = new Handler(new StockMessageCallback(this));
	
	
	/**
	 * 设置模式 0表示常规模式 1表示批量管理 2表示库存统计
	 * @param newMode
	 */
	void setMode(int newMode){
		currentMode = newMode;
		// Mode 0 only swaps the layouts and leaves titleText as it was. Modes 1 and 2 share the
		// batch title bar and differ only in its text and in the bottom bar shown.
		if(newMode == 0){
			allManageTitleLayout.setVisibility(View.GONE);
			globalTitleLayout.setVisibility(View.VISIBLE);
			tab0Layout.setVisibility(View.VISIBLE);
			tab1Layout.setVisibility(View.GONE);
			tab2Layout.setVisibility(View.GONE);
		}else if(newMode == 1){
			titleText.setText("批量管理");
			globalTitleLayout.setVisibility(View.GONE);
			allManageTitleLayout.setVisibility(View.VISIBLE);
			tab0Layout.setVisibility(View.GONE);
			tab1Layout.setVisibility(View.VISIBLE);
			tab2Layout.setVisibility(View.GONE);
			
		}else if(newMode == 2){
			titleText.setText("库存统计");
			globalTitleLayout.setVisibility(View.GONE);
			allManageTitleLayout.setVisibility(View.VISIBLE);
			tab0Layout.setVisibility(View.GONE);
			// Count mode starts from this prompt, and updateCountSummary replaces it once rows are
			// checked.
			countText.setText("请选择库存以统计库存量");
			tab1Layout.setVisibility(View.GONE);
			tab2Layout.setVisibility(View.VISIBLE);
			
		}
		// The adapter is told the new mode and then notified, so its rows are rebuilt for that
		// mode.
		stockAdapter.setMode(currentMode);
		stockAdapter.notifyDataSetChanged();
		stockAdapter.notifyDataSetInvalidated();
	}
	
	/**
	 * 
	 * @param isOk
	 * @param mode 1表示批量线下销售 2表示批量删除
	 */
	private void postStockUpdate(int isOk, final int mode) {
		// Batch offline sale and batch delete results skip the what codes. They run
		// BatchResultRunnable on the static uiHandler with the mode and the server's isok value.
		uiHandler.post(new BatchResultRunnable(this,mode,isOk));
	}
	
	@Override
	public void finish() {
		// finish sets windowManager to null after removing the overlay, so the null check in
		// onDestroy keeps the view from being removed a second time.
		if(this.windowManager != null){
			this.windowManager.removeView(this.overlayView);
		}
		this.windowManager = null;
		this.popupWindow = null;
		super.finish();
	}
	@Override
	protected void onDestroy() {
		if(this.windowManager != null){
			this.windowManager.removeView(this.overlayView);
			this.windowManager = null;
		}
		super.onDestroy();
	}
	void setItemChecked(int position,boolean isChecked) {
		// position indexes stockInfos directly, so it must be a valid row of the list the adapter
		// shows.
		stockInfos.get(position).setIscheck(isChecked);
		stockAdapter.notifyDataSetChanged();
		// Totals are recomputed only in count mode; the other modes just redraw the row.
		if(currentMode == 2){
			updateCountSummary();
		}
	}

	@Override
	public void onActiveViewChanged(View v) {
		menuDrawer.setActiveView(v, menuSelectedIndex);
	}
	
	/**
	 * 为按钮设置监听
	 * @param button
	 */
	private void bindButtonClick(Button button) {
		button.setOnClickListener(new BatchActionClickListener(this,button));
	}
	
	/**
	 * 为复选框设置监听
	 * @param checkBox
	 */
	private void bindCheckListener(final CheckBox checkBox){
		checkBox.setOnCheckedChangeListener(new StockListSelectAllListener(this));
	}
	
	/**
	 * 显示确认对话框
	 * @param url
	 * @param map
	 * @param uploadFlag
	 * @param content
	 */
	final void showConfirmDialog(final String url ,final Map map,final String uploadFlag,final String content){
		final DialogBuilder dialogBuilder = new DialogBuilder(StockListActivity.this);
		View dialogView = LayoutInflater.from(StockListActivity.this).inflate(R.layout.globle_confirm, null);
		final TextView tipText = (TextView) dialogView.findViewById(R.id.tip);
		tipText.setText(content);
		dialogBuilder.setView(dialogView);
		dialogBuilder.setNegativeButton("取消", new NoOpDialogClickListener(this));
		dialogBuilder.setPositiveButton("确定", new ConfirmBatchRequestListener(this,url,map,uploadFlag));
		dialogBuilder.show();
	}
	
	void setAllChecked(boolean isChecked){
		// The adapter is notified once per item inside the loop. With an empty list the adapter is
		// never notified.
		for (int i = 0; i < stockInfos.size(); i++) {
			stockInfos.get(i).setIscheck(isChecked);
			stockAdapter.notifyDataSetChanged();
		}
		// In count mode, checking all recomputes the totals. Unchecking all just restores the
		// prompt, because no rows remain to total.
		if(currentMode == 2){
			if(isChecked){
				updateCountSummary();
			}else{
				countText.setText("请选择库存以统计库存量");
			}
		}
	}
	/**
	 * 显示信息
	 * @param message
	 */
	final void showMessage(final String message){
		// The toast is posted rather than shown directly, so it runs on uiHandler's thread
		// whichever thread calls showMessage.
		uiHandler.post(new ToastRunnable(StockListActivity.this,message));
	}
	
	private void initMenuItems(){
		// The third argument runs from 1 to 4 in menu order, so the first entry matches the status
		// 1 that this class pairs with 销售中.
		Item item = new Item("销售中",0,1);
		Item item2 = new Item("待上架",0,2);
		Item item3 = new Item("已定货",0,3);
		Item item4 = new Item("已销售",0,4);
		menuItems.add(item);
		menuItems.add(item2);
		menuItems.add(item3);
		menuItems.add(item4);
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews(){
		globalButton = (Button) findViewById(R.id.global_btn);
		globalTitleLayout = (RelativeLayout) findViewById(R.id.globletitlelayout);
		allManageTitleLayout = (RelativeLayout) findViewById(R.id.allmanagetitle);
		allManageCancelButton = (Button) findViewById(R.id.allmanage_cancel);
		titleText = (TextView) findViewById(R.id.allmanagetitletext);
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		// While a refresh runs, touches are held, and the loading header stays up for at least 600
		// ms.
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		stockListView = (ListView) findViewById(R.id.stocksale_info);
		stockAdapter = new StockInfoAdapter(this,StockListActivity.this, this.getLayoutInflater());
		stockAdapter.setItems(stockInfos);
		stockListView.setAdapter(stockAdapter);
		allManageCancelButton.setOnClickListener(clickListener);
		statusText = (TextView) findViewById(R.id.status);
		filterImage = (ImageView) findViewById(R.id.filter);
		filterImage.setOnClickListener(clickListener);
		upOrDownButton = (Button) findViewById(R.id.upordown);
		offlineSellButton = (Button) findViewById(R.id.offlinesell);
		deleteButton = (Button) findViewById(R.id.delete);
		manageAllButton = (Button) findViewById(R.id.manageall);
		manageAllButton.setOnClickListener(clickListener);
		stockCountButton = (Button) findViewById(R.id.stockcount);
		stockCountButton.setOnClickListener(clickListener);
		countText = (TextView) findViewById(R.id.count);
		stockCountCheck = (CheckBox) findViewById(R.id.stockcountcheck);
		tab0Layout = (LinearLayout) findViewById(R.id.tab0);
		tab1Layout = (RelativeLayout) findViewById(R.id.tab1);
		tab2Layout = (LinearLayout) findViewById(R.id.tab2);
		selectAllCheck = (CheckBox) findViewById(R.id.operate_check);
		// The 筛选 title button has its own listener, separate from clickListener, which the toolbar
		// buttons share.
		setTitleRightButton("筛选", new OpenProductSearchListener(this));
	}
	
	/**
	 * 设置下拉刷新的监听
	 */
	private void setRefreshHandler(){
		refreshLayout.setPtrHandler(ptrHandler);;
	}
	
	/**
	 * 启动定时器
	 */
	private void startRefreshTimer(){
		refreshTimer = new Timer();
		// Runs StockListRefreshTimerTask every second after a one-second delay, on the Timer's own
		// thread rather than the UI thread.
		refreshTimer.schedule(new StockListRefreshTimerTask(this),1000,1000);
	}
	
	final void loadStockPage(){
		Map map = new HashMap();
		map.put("status", currentStatus+"");
		pageNumber++;
		map.put("page", pageNumber+"");
		// Tag 206 comes back as datas[0] in update. This activity is passed as the observer and
		// messageHandler as the handler.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_stock/stockgetList.htmls",2,map, "206", 1,this, messageHandler, this));
	}
	
	/**
	 * 更新选中的商品总数
	 */
	private void updateCountSummary() {
		// Totals the checked rows per unit as stock minus alreadyBuy minus alreadySell; the units
		// list records which units already have an entry. For example, two checked kg rows giving
		// 10−2−3=5 and 4−0−1=3 produce a kg total of 8.
		Map unitMap = new HashMap();
		List units = new ArrayList();
		boolean exist;
		for (int i = 0; i < stockInfos.size(); i++) {
			if(stockInfos.get(i).isIscheck()){
				exist = false;
				for (int j = 0; j < units.size(); j++) {
					if(stockInfos.get(i).getUnit().equals(units.get(j))){
						exist = true;
						// Adds to the running total for this unit. The stored value is read back
						// as a Double, so the value from the first put for that unit must box to
						// Double.
						unitMap.put(stockInfos.get(i).getUnit(), (((Double)unitMap.get(stockInfos.get(i).getUnit())+stockInfos.get(i).getStock()-stockInfos.get(i).getAlreadyBuy()-stockInfos.get(i).getAlreadySell())));
						break;
					}
				}
				if(!exist){
					unitMap.put(stockInfos.get(i).getUnit(), (stockInfos.get(i).getStock()-stockInfos.get(i).getAlreadyBuy()-stockInfos.get(i).getAlreadySell()));
					units.add(stockInfos.get(i).getUnit());
				}
			}
		}
		// Every entry, the first included, gets a + prefix, so a single kg unit reads as 共：+
		// followed by the total and kg. With nothing checked the text is just 共：. HashMap order
		// means units can appear in any order.
		String result = "共：";
		Set<Entry> set = unitMap.entrySet();
		
		for (Iterator iterator2 = set.iterator(); iterator2.hasNext();) {
			java.util.Map.Entry entry = (Entry) iterator2.next();
			result+="+"+entry.getValue()+(String)entry.getKey();
		}
		countText.setText(result);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 opens the search list, passing statusText's id as the status. onCreate
		// sets that id to 1.
		if(1 == resultCode){
			Bundle bundle = new Bundle();
			bundle.putInt("status", statusText.getId());
            new ActivityStarter(StockListActivity.this, StockSearchListActivity.class,bundle, 0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before any content view is set, which happens below through MenuDrawer.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.overlayView = new TextView(this);
		
		this.windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
		this.overlayView.setTextColor(Color.WHITE);
		this.overlayView.setBackgroundColor(Color.BLACK);
		this.overlayView.getBackground().setAlpha(100);
		this.overlayView.setVisibility(View.GONE);
		// The overlay starts hidden and stays in the window manager until finish() or onDestroy() removes it.
		this.windowManager.addView(this.overlayView, PopupLayoutFactory.createLayoutParams());
		// The drawer must own the content view before initViews looks up views. initViews must run
		// before setMode, which uses those views and stockAdapter.
		menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT,0);
		menuDrawer.setContentView(R.layout.stock_list);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
		menuDrawer.setDrawerIndicatorEnabled(true);
		menuDrawer.setOnInterceptMoveEventListener(new SeekBarDragFilter(this));
		initViews();
		Intent intent = getIntent();
		// The caller's state extra picks the starting mode; without it the screen opens in mode 0.
		int mode = intent.getIntExtra("state", 0);
		setMode(mode);
		statusText.setText("销售中");
		setTitleText("销售中的现货库存");
		statusText.setId(1);
		statusText.setOnClickListener(new StockListButtonClickListener(this));
		bindButtonClick(upOrDownButton);
		bindButtonClick(offlineSellButton);
		bindButtonClick(deleteButton);
		bindCheckListener(selectAllCheck);
		bindCheckListener(stockCountCheck);
				menuDrawer.setAllowIndicatorAnimation(true);
				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				int width = metrics.widthPixels;
				// The menu takes a third of the screen width, for example 360 px on a screen 1080
				// px wide.
				menuDrawer.setMenuSize(width/3);
				leftMenuList = new ListView(this);
				leftMenuList.setBackgroundResource(R.color.global_leftmenu_bg);
				initMenuItems();
				leftMenuAdapter = new InquiryMenuAdapter(this,this.menuItems);
				leftMenuAdapter.setActiveViewListener(this);
				// The first menu entry starts active, matching the starting status 1.
				menuSelectedIndex = 0;
				leftMenuAdapter.setActivePosition(menuSelectedIndex);
				leftMenuList.setAdapter(leftMenuAdapter);
				leftMenuList.setOnItemClickListener(itemClickListener);
				menuDrawer.setMenuView(leftMenuList);
				menuDrawer.toggleMenu();
				startRefreshTimer();
				// The first page is requested before the pull-to-refresh handler and the scroll
				// listener are attached.
				loadStockPage();
				setRefreshHandler();
				stockListView.setOnScrollListener(new StockListScrollListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes with a slide animation, and the key event still goes on to the superclass
		// afterwards.
		if(KeyEvent.KEYCODE_BACK == keyCode){
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void update(Observable observable, Object data) {
		// datas[0] is the tag given to HttpRequestTask and datas[1] is the reply JSON. The reply
		// is converted to a map and kept in responseMap.
		Object[] datas = (Object[]) data;
		responseMap = JsonUtil.toMap((JSONObject)datas[1]);
		Message newMsg = Message.obtain();
		if(datas[0].equals("206")){
		     // Only a non-null productStockList together with getFlag equal to success gives what
		     // 1; anything else gives 7.
		     if(responseMap.get("productStockList") != null && ((String)responseMap.get("getFlag")).equals("success")){
		    	 newMsg.what = 1;
		     }else{
		    	 newMsg.what = 7;
		     }
		    isLoading = false;
		}else if(datas[0].equals("belowlinesaleflag")){//线下销售
			if(responseMap.get("belowsaleresult") != null){
				if(responseMap.get("belowsaleresult").equals("outlimite")){
					newMsg.what = 2;
				}else if(responseMap.get("belowsaleresult").equals("fail")){
					newMsg.what = 3;
				}else if(responseMap.get("belowsaleresult").equals("success")){
					newMsg.what = 4;
				}
			}
	     }else if(datas[0].equals("lotbelowlinesaleflag")){//批量线下销售
	    	 // The batch tags call postStockUpdate and set no what code, so the message sent below
	    	 // carries what 0.
	    	 if(responseMap.get("isok") != null){
	    		 postStockUpdate((Integer)responseMap.get("isok"),1);
	    	 }
		}else if(datas[0].equals("singlestockdown")){//下架
			if(responseMap.get("setDownres") != null){
				if(responseMap.get("setDownres").equals("success")){
					newMsg.what = 5;
				}else{
					newMsg.what = 6;
				}
			}
		}else if(datas[0].equals("singlestockup")){//上架
			if(responseMap.get("setStockUpRes") != null){
				if(responseMap.get("setStockUpRes").equals("success")){
					newMsg.what = 8;
				}else{
					newMsg.what = 9;
				}
			}
		}else if(datas[0].equals("stockupFlag")){//批量上架
			if(responseMap.get("setStockUpRes") != null){
				if(responseMap.get("setStockUpRes").equals("success")){
					newMsg.what = 10;
				}else{
					newMsg.what = 11;
				}
			}
		}else if(datas[0].equals("stockdownFlag")){//批量下架
			if(responseMap.get("setDownres") != null){
				if(responseMap.get("setDownres").equals("success")){
					newMsg.what = 12;
				}else{
					newMsg.what = 13;
				}
			}
		}else if(datas[0].equals("deletestockflag")){//删除
			if(responseMap.get("isok") != null){
				// isok values 1, 0 and -1 map to 14, 15 and 16. Any other value, or a missing
				// isok, leaves what at 0.
				if(((Integer)responseMap.get("isok")).intValue() == 1){
					newMsg.what = 14;
				}else if(((Integer)responseMap.get("isok")).intValue() == 0){
					newMsg.what = 15;
				}else if(((Integer)responseMap.get("isok")).intValue() == -1){
					newMsg.what = 16;
				}
			}
		}else if(datas[0].equals("lotdeletestockflag")){//批量删除
			if(responseMap.get("isok") != null){
				postStockUpdate((Integer)responseMap.get("isok"), 2);
			}
		}
		// A message goes out for every reply, including unknown tags or missing fields, which
		// carry what 0. updateRunnable is posted after it on the same queue, so it runs after the
		// message has been handled.
		messageHandler.sendMessage(newMsg);
		messageHandler.post(updateRunnable);
	}
	
	
}
