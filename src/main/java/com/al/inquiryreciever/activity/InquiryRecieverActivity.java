/*
 * Shows a paged list of received inquiries for one status, with a left drawer for switching status
 * and a filter screen for searching. requestInquiryList and searchInquiryList send the current
 * status, which is kept as statusView's view id, and the next page number through ThreadPool. Both
 * requests use the action getinquirylist_s, so update parses list and search responses the same
 * way: it stores the paging fields and either replaces or extends items. update never changes
 * views itself; it posts the shared Runnables to the static uiHandler, and it posts finishTask
 * after every response. reload and startSearch reset currentPage to 0 and swap the pull handler
 * between list mode and search mode.
 */
package com.al.inquiryreciever.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
 * 收到的询盘列表界面
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
public class InquiryRecieverActivity extends BaseActivity implements ActiveViewListener {

	// 视图---------------------------------------------------------------------
	/** 侧拉布局主对象 **/
	MenuDrawer                 menuDrawer         ;
	/** 侧拉菜单的ListView对象 **/
	ListView                   menuListView       ;
	/** 侧拉菜单的适配器 **/
	private InquiryMenuAdapter menuAdapter        ;
	/** 询盘列表 **/
	ListView                   inquiryListView    ;
	/** 状态显示视图（id保存当前状态） **/
	TextView                   statusView         ;
	
	// 属性---------------------------------------------------------------------
	/** 刷新布局 **/
	PtrClassicFrameLayout      refreshLayout      ;
	/** 侧拉菜单的状态项 **/
	private ArrayList          statusItems    = new ArrayList<>(); 
	/** 记录当前选中的菜单项位置 **/                                                                        
	int                        activePosition = 0 ;
	
	// 参数---------------------------------------------------------------------
	/** 列表适配器 **/
	ListAdapter                listAdapter    = null;

	// 组件---------------------------------------------------------------------
	/** 窗口管理对象 **/                      
	private WindowManager      windowManager  = null;
	/** 添加到窗口上的提示视图 **/                   
	TextView                   overlayView    = null;
	
	// 操作---------------------------------------------------------------------
	boolean                    isLoading      = false;
	/** 提示消息 **/
	String                     message            ;
	
	// 网络---------------------------------------------------------------------
	/**请求的类型（0：列表，1：搜索）**/
	int                        requestType    = 0 ;
	/**列举总行数             **/
	int                        totalRows          ;
	/** 列举总页数 **/
	int                        totalPage          ;
	/** 列举当前页 **/
	int                        currentPage        ;
	/** 一页信息 **/
	List                       pageItems          ;
	/** 所有信息 **/
	List                       items              ;
	
	// 搜索---------------------------------------------------------------------
	/** 搜索类别 **/
	private int                      productSort  = 0       ;
	/** 开始时间 **/
	private String                   startTime    = ""      ;
	/** 结束时间 **/
	private String                   endTime      = ""      ;
	/** 公司名称 **/
	private String                   companyName  = ""      ;
	
	// 监听与任务---------------------------------------------------------------
	/** 标题栏按钮的点击监听 **/
	View.OnClickListener clickListener      = new ActionButtonClickListener(this);
	/** 询盘列表的Ptr处理器 **/
	PtrHandler      refreshHandler     = new PullRefreshHandler(this);
	/** 搜索结果的Ptr处理器 **/
	PtrHandler      loadMoreHandler    = new PullLoadMoreHandler(this);
	/** 重新加载的Runnable **/
	Runnable        reloadTask         = new CloseListRunnable(this);
	/** 追加列表数据的Runnable **/
	Runnable        appendTask         = new NotifyAdapterRunnable(this);
	/** 刷新列表数据的Runnable **/
	Runnable        refreshTask        = new SetAdapterRunnable(this);
	/** 刷新结束的Runnable **/
	Runnable        finishTask         = new RefreshCompleteRunnable(this);
	/** 错误提示的Runnable **/
	Runnable        errorTask          = new InitViewRunnable(this);
	/** 侧拉布局内条目的监听器 **/
	AdapterView.OnItemClickListener        itemClickListener  = new InquiryItemClickListener(this);
	
	// 标题栏-------------------------------------------------------------------
	/**标题栏布局**/
	private RelativeLayout           titleLayout        ;
	/**取消/确认标题栏布局**/
	private RelativeLayout           cancelOrConfirmLayout;
	/**取消按钮**/
	private Button                   cancelButton       ;
	/**确认按钮**/
	private Button                 confirmButton      ;
	
	// other--
	/** 询盘状态参数 **/
	int                        status             ;
	/** 布局填充器 **/
	LayoutInflater             inflater           ;
	
	/**静态的Handler**/
	static Handler             uiHandler      = new QuoteMessageHandler();
	
	// Reused by openFilter to build the filter extras and by onActivityResult to read the returned
	// extras.
	Bundle                     bundle             ;
	
	// Holds the last Intent that openFilter built.
	Intent                     intent             ;
	
	// Fetched again from the application context on every onResume.
	ToastHelper                helper             ;
	
	// Created by startTimer during onCreate, where it is scheduled to run DelayedPostTask.
	Timer timer;
	
	/**
	 * 重新加载页面
	 */
	private void reload(String message){
		// 设置询盘列表的处理器
		refreshLayout.setPtrHandler(refreshHandler);
		// 重置当前页码
		currentPage = 0;
		// 请求列表内容
		requestInquiryList(message);
	}
	
	/**
	 * 执行刷新列表任务
	 */
	final void requestInquiryList(String message){
		// 请求类型：列表
		requestType = 0;
		// The server's page numbers start at 1, so currentPage + 1 asks for the page after the
		// last one parsed. After reload sets currentPage to 0 this is page 1, and after page 2 has
		// loaded it is page 3.
		Map params = new HashMap<>();
		// The status sent is statusView's id, set in initViews and onActivityResult, not the
		// status field.
		params.put("status", statusView.getId()+"");
		params.put("currentpage", (currentPage + 1)+"");
		
		// The action name passed here is the one update checks in obs[0] before parsing the
		// result.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_inquiry_s/getNewInquiryList.htmls", 2, params, message, 1,this, uiHandler, this));
	}
	
	/**
	 * 执行筛选询盘列表的操作
	 */
	final void searchInquiryList(String message){
		// 请求类型：搜索
		requestType = 1;
		// Same status and paging as the list request, plus the filter values that onActivityResult
		// copied from the filter screen.
		Map params = new HashMap<>();
		params.put("status", statusView.getId()+"");
		params.put("currentpage", (currentPage + 1)+"");
		params.put("productNameId", this.productSort+"");
		// These three strings are never null here: they start empty, and onActivityResult replaces
		// null results with empty strings.
		params.put("startTime", this.startTime);
		params.put("endTime", this.endTime);
		params.put("companyName", this.companyName);
		
		// Search has its own endpoint but reuses the getinquirylist_s action, so update handles
		// search pages exactly like list pages.
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_inquiry_s/searchNewInquiryList.htmls", 2, params, message, 1,this, uiHandler, this));
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The two title bars share one spot. List mode shows the normal title and hides the
		// cancel/confirm bar, and startSearch and reloadList switch between them.
		titleLayout      =(RelativeLayout)findViewById(R.id.globletitlelayout);
		cancelOrConfirmLayout=(RelativeLayout)findViewById(R.id.globlecancelorconfirmtitlelayout);
		titleLayout.setVisibility(View.VISIBLE);
		cancelOrConfirmLayout.setVisibility(View.GONE);
		cancelButton=(Button) findViewById(R.id.global_cancel);
		confirmButton=(Button) findViewById(R.id.global_cancelorconfirm_btn);
		// Cancel and confirm use the same listener as the title bar's filter button.
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		// find listener and bind---------------------------------------------------------------
		// 查找刷新结果的布局
		refreshLayout  = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		// Passing true makes the layout intercept events while a refresh is in progress; the next
		// call keeps the loading state shown for at least 600 ms.
		refreshLayout.setInterceptEventWhileWorking(true);
		// 设置刷新停留基础时间
		refreshLayout.setLoadingMinTime(600);
		// 初始化的时候设置好询盘列表的处理器
		refreshLayout.setPtrHandler(refreshHandler);
		
		// 结果视图，用于绑定查询结果的视图
		inquiryListView = (ListView) findViewById(R.id.inquiry);
		
		inflater = getLayoutInflater();
		
		ImageView showleftbtn	  = (ImageView)findViewById(R.id.listicon);
		// 绑定点击事件
		LinearLayout showleftlayout = (LinearLayout)findViewById(R.id.showleft);
		// Tapping the showleft layout is handled by ReloadClickListener.
		showleftlayout.setOnClickListener(new ReloadClickListener(this));
		// 状态显示视图
		statusView    = (TextView)findViewById(R.id.status);
		// 其他参数初始化
		status = 0;
		// A missing status extra defaults to "0". A non-numeric value would make parseInt throw a
		// NumberFormatException.
		status = Integer.parseInt(getIntent().getStringExtra("status") == null?"0":getIntent().getStringExtra("status"));
		String statusLabelString = "未报价";
		if(status == 1)  statusLabelString = "已报价" ;
		if(status == 4)  statusLabelString = "议价中";
		if(status == 2)  statusLabelString = "达成合作";
		// Status -1 is shown as 未能合作 but stored as 3, the code that the matching drawer item
		// carries, so the requests and the menu agree.
		if(status == -1) {statusLabelString = "未能合作";status = 3;}
		statusView.setText(statusLabelString);
		setTitleText(statusLabelString+"的询盘");
		// From here on, statusView's id is the status code the requests send. For example, an
		// intent status of -1 leaves the id at 3.
		statusView.setId(status);
	}
	
	// Builds the five drawer items in display order, each carrying its status code, so positions 0
	// to 4 hold codes 0, 1, 4, 2 and 3. Only the first item also receives the current status. The
	// same list is sent to the filter screen and is searched by code in onActivityResult.
	private void initStatusItems() {
		Item wbj          = new Item("未报价"  , 0, 0, this.status);
		Item ybj          = new Item("已报价" , 0, 1);
		Item yjz          = new Item("议价中" , 0, 4);
		Item dcl          = new Item("达成合作"    , 0, 2);
		Item wnhz     = new Item("未能合作", 0, 3);
		statusItems.add(wbj)         ;
		statusItems.add(ybj)         ;
		statusItems.add(yjz)         ;
		statusItems.add(dcl)         ;
		statusItems.add(wnhz)        ;
	}
	
	/**
	 * 打开筛选框
	 */
	final void openFilter(){
		// Sends the current filter values and status so the filter screen opens with them filled
		// in; wherefrom is always sent as 1 from this page.
		intent = new Intent();
		intent.setClass(this, Globle_FormFilterActivity.class);
		bundle = new Bundle();
		bundle.putInt("wherefrom", 1);
		bundle.putInt("productsort", productSort);
		bundle.putString("starttime", startTime);
		bundle.putString("endtime", endTime);
		bundle.putString("companyname", companyName);
		bundle.putInt("status", statusView.getId());
		// putParcelableArrayList needs Parcelable elements, so every Item in statusItems has to be
		// Parcelable.
		bundle.putParcelableArrayList("statuslist", statusItems);
		intent.putExtras(bundle);
		// Request code 1 is sent, but onActivityResult checks only resultCode == 1.
		startActivityForResult(intent, 1);
	}

	/**
	 * 开始搜索
	 */
	private void startSearch() {
		// Search mode shows the cancel/confirm bar in place of the title bar.
		titleLayout.setVisibility(View.GONE);
		cancelOrConfirmLayout.setVisibility(View.VISIBLE);
		// Reset so that the search asks for page 1 and update replaces items instead of appending
		// to it.
		currentPage = 0;
		searchInquiryList("getinquirylist_s");
		// 设置搜索结果的处理器
		refreshLayout.setPtrHandler(loadMoreHandler);
	}
	
	/**
	 * 恢复标题栏并重新加载列表
	 */
	final void reloadList(){
		// Returns to list mode; reload also restores the refresh handler and starts again from
		// page 1.
		titleLayout.setVisibility(View.VISIBLE);
		cancelOrConfirmLayout.setVisibility(View.GONE);
		reload("getinquirylist_s");
	}
	
	/**
	 * 启动定时器
	 */
	private void startTimer() {
		// The first run comes one second after onCreate, and then one runs every second.
		timer = new Timer();
		timer.schedule(new DelayedPostTask(this), 1000, 1000);
	}
	/********************************************Override方法区域************************************************/
	/**
	 * 重写方法
	 */
	@Override
	public void finish() {
		// 移除窗口上的提示视图
		if(windowManager != null){
			// Removes the overlay that onCreate added. Nulling windowManager makes whichever of
			// finish and onDestroy runs second skip the removal, so the overlay is removed only
			// once.
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.finish();
	};

	@Override
	protected void onDestroy() {
		// Same guard as in finish, for the case where the activity is destroyed without finish
		// having been called.
		if(windowManager != null){
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.onDestroy();
	}
	
	/**
	 *  重写方法，活动变化后执行
	 */
	@Override
  	public void onActiveViewChanged(View v) {
    	// Moves the drawer's active indicator to the view the adapter reports, at the position
    	// stored in activePosition.
    	menuDrawer.setActiveView(v, activePosition);
  	}
	
	/**
	 * 重写方法
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 筛选页面返回结果时执行搜索
		if(resultCode == 1){
			// Null strings from the filter screen become empty strings, so the search request
			// never sends null values.
			bundle = data.getExtras();
			productSort = bundle.getInt("productsort", 0);
			startTime = bundle.getString("starttime");
			startTime = startTime == null?"":startTime;
			endTime = bundle.getString("endtime");
			endTime = endTime == null?"":endTime;
			companyName = bundle.getString("companyname");
			companyName = companyName == null?"":companyName;
			// This local shadows the status field. It holds the status code the user picked, not a
			// menu position.
			int status = bundle.getInt("status", 0); 
			// 更新选中状态的样式
			for(int i = 0;i < statusItems.size();i++){
				if(((Item)statusItems.get(i)).getCode() == status){
					activePosition = i;
					statusView.setId(status);
					statusView.setText(((Item)statusItems.get(i)).getLabel());
					setTitleText(((Item)statusItems.get(i)).getLabel()+"的询盘");
					// First turns every menu text black, looking views up by ids 0 to size-1. Then
					// it colors the chosen item red, looking it up by its status code as the view
					// id.
					for(int j = 0;j < statusItems.size();j++){ 
						((TextView)findViewById(j)).setTextColor(this.getResources().getColor(R.color.global_black));
					}
					((TextView)findViewById(status)).setTextColor(this.getResources().getColor(R.color.global_text_red));
					break ; 
				}
			}
			// Runs after the loop even when no item matched; in that case activePosition keeps its
			// previous value.
			menuDrawer.setActiveView((TextView)findViewById(status), activePosition);
			
			// 查找数据
			startSearch();
			// The search request is already sent, with currentPage reset inside startSearch,
			// before the drawer closes.
			menuDrawer.closeMenu();
		}
	}

	/**
	 * 重写方法
	 */
	@Override
  	@SuppressLint("NewApi")
  	public void onCreate(Bundle savedInstanceState) {
		// 基本方法
		super.onCreate(savedInstanceState);
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
    	
    	// A text overlay drawn white on black, with background alpha 100 out of 255, placed
    	// directly on the window and kept hidden until shown.
    	overlayView 		    = new TextView(this); 
		// "window" is the value of Context.WINDOW_SERVICE.
		windowManager             = (WindowManager) this.getSystemService("window");
		overlayView.setTextColor( 0xffffffff );
		overlayView.setBackgroundColor( 0xff000000 );
		overlayView.getBackground().setAlpha( 100 ); 
		overlayView.setVisibility( View.GONE );
		// The overlay is attached hidden here, and finish or onDestroy removes it.
		windowManager.addView( overlayView , PopupLayoutFactory.createLayoutParams() );  
		
		// The drawer is attached behind the content on the left side, and the page layout is set
		// through the drawer rather than through setContentView.
		menuDrawer = MenuDrawer.attach(this, Type.BEHIND, Position.LEFT, 0);
		menuDrawer.setContentView(R.layout.inquiry_reciever);
		menuDrawer.setTouchMode(MenuDrawer.TOUCH_MODE_FULLSCREEN);
		menuDrawer.setDrawerIndicatorEnabled(true);
    	menuDrawer.setOnInterceptMoveEventListener(new SeekBarTouchFilter(this));
    	
		// 初始化视图
		initViews();
		
		menuDrawer.setAllowIndicatorAnimation(true);
		// 设置弹出menu尺寸大小
		final DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		// The menu takes a quarter of the screen width; on a 1080-pixel-wide screen it is 270
		// pixels.
		menuDrawer.setMenuSize(width/4);
		
    	menuListView = new ListView(this);
		menuListView.setBackgroundResource(R.color.global_leftmenu_bg);
		// 绑定menu内容
	    initStatusItems();
   		// The adapter reports its active view back through onActiveViewChanged.
   		menuAdapter = new InquiryMenuAdapter(this, statusItems);
		menuAdapter.setActiveViewListener(this);
		// 将状态值换算为菜单项位置
    	activePosition = status;
    	// Converts a status code into its menu position from initStatusItems: codes 0 and 1 stay
    	// as they are, 4 becomes 2, 2 becomes 3 and 3 becomes 4. For example, an intent status of
    	// -1 is stored as 3 by initViews and ends up at position 4, 未能合作. This needs initViews and
    	// initStatusItems to have run first.
    	if(activePosition==4) activePosition = 2;else if(activePosition==2) activePosition = 3;else if(activePosition==3) activePosition = 4;
    	menuAdapter.setActivePosition(activePosition);
    	menuListView.setAdapter(menuAdapter);
    	menuDrawer.setMenuView(menuListView);
		// Toggles the drawer once, after the menu view is set.
		menuDrawer.toggleMenu();
		
		// 启动定时器
		startTimer();
		
		// 请求数据列表
		reload("getinquirylist_s");
		
		// ------------------------------------------初始化顶部栏按钮----------
		setRightButton("筛选", clickListener);
		
		inquiryListView.setOnScrollListener(new InquiryListScrollListener(this));
    }
	
	/**
	 * 点击返回键，关闭本页面
	 */
	@Override
  	public boolean onKeyDown( int  keyCode,
                          		KeyEvent event ) {
		// Back finishes the page with a slide-right animation and returns true so the key is
		// consumed; every other key goes to the superclass.
		if ( (keyCode == KeyEvent.KEYCODE_BACK)) {
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);    
			return true;
		}else {
			return super.onKeyDown(keyCode, event);
		}	
	}
	
	/**
	 * 页面恢复时获取提示工具
	 */
	@Override
  	protected void onResume() {
		helper = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	/**
	 * 请求结果返回时触发
	 * @param observable 被观察对象
	 * @param data 请求的动作和结果
	 */
	@Override
  	public void update(Observable observable, Object data) {
		// data is an array: index 0 holds the action name and index 1 the parsed JSON result, and
		// a null result is reported as a connection error.
		Object[] obs = (Object[]) data;
		String action = obs[0].toString();
		if(obs[1] == null){
			message = "连接错误，请检查您的网络连接";
			uiHandler.post(errorTask)                            ;
		}else if(action.equals("getinquirylist_s")){
			// Cleared as soon as a response with this action arrives.
			this.isLoading = false;
			try {
				// ------------------------请求列表数据-------------------------------------
				JSONObject resultObject = (JSONObject)obs[1];
				int isok = resultObject.getInt("isok");
				JSONObject pbObject  = null;
				JSONArray  plObject  = null;
				if(isok == 1){
					pbObject      = resultObject.getJSONObject("pageBean");
					// The paging fields come from the server's pageBean, so currentPage becomes
					// the number of the page just received.
					this.currentPage   = pbObject.getInt("currentPage");
					this.totalPage      = pbObject.getInt("totalPage");
					this.totalRows     = pbObject.getInt("allRow");
					
					plObject      = pbObject.getJSONArray("list");
					// Page 1 replaces items, and later pages are added to it. For example, a
					// reload receives page 1 and rebuilds items, then page 2 adds its rows to that
					// same list.
					if(currentPage > 1){
						this.pageItems = JsonUtils.toMapList(plObject);
						for(Map mcp : (List<Map>)(this.pageItems)){
							this.items.add(mcp);
						}
					}else{
						this.items     = JsonUtils.toMapList(plObject);	
					}
					// An empty result shows 暂无信息！ and still posts refreshTask along with the
					// message.
					if(this.items.size() <= 0){
						message = "暂无信息！";
						uiHandler.post(errorTask);
						uiHandler.post(refreshTask);
					}else{
						if(currentPage > 1){
							// 追加到列表底部
							uiHandler.post(appendTask);
						}else{
							// 刷新整个列表
							uiHandler.post(refreshTask);
						}
					}
				}else{
					// Any isok value other than 1 counts as a server error.
					message = "服务器出错！";
					uiHandler.post(errorTask);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				message = "信息解析错误！";
				uiHandler.post(errorTask);
			}
		}
		// Posted after every call, whether it was an error, a success or a different action.
		uiHandler.post(finishTask);
	}

}
