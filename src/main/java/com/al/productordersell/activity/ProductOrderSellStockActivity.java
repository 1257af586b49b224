/*
 * Lists stock records page by page. onCreate adds a hidden tip TextView as a window overlay, binds
 * a pull-to-refresh layout and list, and requests the first page. loadStockPage always asks for
 * currentPage plus one, and update stores the server's page number back into currentPage, so
 * successive calls walk forward through the pages. A first page replaces stockList while later
 * pages are appended through the static handler; onDataLoaded follows a successful page, and
 * onListUpdated follows every response. The overlay is removed in finish or onDestroy, whichever
 * comes first.
 */
package com.al.productordersell.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.app.common.util.ToastHelper;
import com.app.common.util.DateUtil;
import com.app.common.util.JsonUtils;
import com.al.common.entity.AppConfig;
import com.al.productordersell.adapter.StockListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrderSellStockActivity extends BaseActivity{

	private WindowManager windowManager = null;
	TextView tipView = null;
	
	PtrClassicFrameLayout refreshLayout;
	
	private ListView listView;
	ListAdapter adapter = null;
	private LayoutInflater inflater;

	/**
	 * The adapter holds this same list, so edits to its maps show after notifyDataSetChanged.
	 */
	List stockList;
	List parsedList;
	
	int currentPage;
	int totalPage;
	int totalRows;
	
	String message;
	
	boolean loading = false;
	
	ToastHelper session;
	
	
	/***
	 * 绑定控件
	 */
	private void bindViews(){
		
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new SellStockRefreshListener(this));
		
		// Created before the adapter so the adapter and this activity share one list object.
		stockList = new ArrayList();
		
		listView = (ListView) findViewById(R.id.orderlist);
		inflater = getLayoutInflater();
		adapter = new StockListAdapter(this, stockList, inflater, this);
		listView.setAdapter(adapter);
		
	}
	
	/**
	 * 增加库存数量
	 * @param position
	 * @param amount
	 */
	public void addStockAmount(int position, Double amount){
		// Reads havings as a numeric string, adds amount and writes the sum back formatted by
		// DateUtil.DECIMAL_3. For example, havings "10.5" plus 2.0 gives 12.5 before formatting. A
		// missing or non-numeric value throws from parseDouble.
		Double stockamount = 0.00;
		
	    stockamount = Double.parseDouble((String) (((Map<String, Object>)stockList.get(position)).get("havings")));
	    stockamount+=amount;
	    ((Map<String, Object>)stockList.get(position)).put("havings", DateUtil.DECIMAL_3.format(stockamount));
	    
	    ((BaseAdapter) adapter).notifyDataSetChanged();
		
	}
	
	/**
	 * 加载页面
	 * @param tag
	 */
	public void loadStockPage(String tag){
		Map<String, String> params = new HashMap<String, String>();
		// currentPage is 0 before the first response, so the first request asks for page 1.
		params.put("currentpage", (currentPage+1)+"");
		HttpRequestTask Task = new HttpRequestTask(
				AppConfig.baseUrl + "android_productorder_s/getStockList.htmls", 
				2, 
				params, tag, 1, 
				this, handler, this);
		
		ThreadPool.execute(Task);
	
	}
	
	/**
	 * 显示提示消息
	 * @param msg
	 */
	public void showMessage(String msg){
		// Stored in the message field before onShowMessage is posted; a later call overwrites the
		// field.
		message = msg;
		handler.post(onShowMessage);
	
	}
	
	/***
	 * 数据加载完毕
	 */
	Runnable onDataLoaded = new SellStockNotifier(this);
	
	Runnable onListUpdated = new SellStockRefresher(this);
	
	Runnable onShowMessage = new SellStockUpdater(this);
	
	private static Handler handler = new SellEvaluateHandler();
	
	
	@Override
	public void finish() {
		// Setting windowManager to null after removal keeps the second of finish and onDestroy
		// from removing the view twice.
		if (windowManager != null) {
			windowManager.removeView(tipView);
			windowManager = null;
		}
		super.finish();
	}

	@Override
	public void onDestroy() {
		if (windowManager != null) {
			windowManager.removeView(tipView);
			windowManager = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);

		tipView = new TextView(this);
	    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

	    tipView.setTextColor(Color.WHITE);
	    tipView.setBackgroundColor(Color.BLACK);
	    tipView.getBackground().setAlpha(100);
	    tipView.setVisibility(View.GONE);

	    // Added hidden before the content view is set; finish() or onDestroy() removes it.
	    windowManager.addView(tipView, PopupLayoutFactory.createLayoutParams());
		
		this.setContentView(R.layout.product_order_sell_stock);
		setHeaderTitle("生产订单库存");
		
		bindViews();
		
		currentPage = 0;
		loadStockPage("getsellorderstocklist");
		
		// The scroll listener is attached only after the first request has been queued.
		listView.setOnScrollListener(new SellStockScrollListener(this));
		
	}
	
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    boolean ret = false;
	    switch (keyCode) {
	    case KeyEvent.KEYCODE_BACK://返回键
	    	finish();
	   	 	overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	        ret = true;
	        break;
	    default:
	        ret = super.onKeyDown(keyCode, event);
	        break;
	    }
	    return ret;
	}
	
	@Override
	protected void onResume() {
		session = ToastHelper.getInstance(getApplicationContext());
		super.onResume();
	}

	@Override
	public void update(Observable o, Object arg) {
		Object[] values=(Object[])arg;
		String type = values[0].toString();
		if(values[1]!=null){
			if(type.equals("getsellorderstocklist")){
				// Cleared for any non-null stock-list response, whether it succeeds, reports an
				// error or fails to parse.
				loading = false;
				try {
					JSONObject json = (JSONObject) values[1];
					if(json.getInt("isok") == 1){
						JSONObject page = json.getJSONObject("pageBean");
						
						currentPage = page.getInt("currentPage");
						totalPage = page.getInt("totalPage");
						totalRows = page.getInt("allRow");
						parsedList = JsonUtils.toMapList(page.getJSONArray("list"));
						// A first page (currentPage 1 or less) replaces the list right away. For
						// page 2 onward, the new rows are added inside a runnable posted to the
						// handler, so the append runs on the handler's looper thread.
						if(currentPage<=1){
							stockList.clear();
							stockList.addAll(parsedList);
						}else{
							final List newStocks = parsedList;
							handler.post(new Runnable(){
								@Override
								public void run(){
									stockList.addAll(newStocks);
								}
							});
						}
						
						// Only shows the empty notice; onDataLoaded is still posted afterwards.
						if(stockList.size()<=0){
							message = "暂无信息！";
							handler.post(onShowMessage);
						}
						
						handler.post(onDataLoaded);
						
					}else{
						message = "服务器出错！";
						handler.post(onShowMessage);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					message = "信息解析错误！";
					handler.post(onShowMessage);
				}
			}	
		}else{
			message = "连接错误，请检查您的网络连接";
			handler.post(onShowMessage);
		}
		// Posted after every response, including errors and unmatched tags.
		handler.post(onListUpdated);
	}
}
