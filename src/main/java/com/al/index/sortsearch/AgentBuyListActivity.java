/*
 * Lists purchasing requests page by page through a SimpleAdapter over the items list. onCreate
 * adds a hidden overlay text view to the window, wires the pull-to-refresh, scroll, click and
 * filter handlers, and requests the first page. loadData is the re-query path driven by the sort
 * filter. Replies arrive in update and are posted to the main-thread handler, where parseList
 * appends rows to items. The overlay lives outside the content view and is removed by whichever of
 * finish or onDestroy runs first.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabWidget;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.widget.FilterChangeListener;
import com.al.widget.SortFilterPopup;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentBuyListActivity extends BaseActivity implements FilterChangeListener{


	PtrClassicFrameLayout refreshLayout;
	ListView listView;
	int totalPage;
	int allRow;
	SortFilterPopup filter;
	
	Handler handler = new Handler();
	SimpleAdapter adapter = null;
	
	/**
	 * Reused for every request: loadData clears and refills this map each time, and the first
	 * request in onCreate sends it while it is still empty.
	 */
	Map params = new HashMap();
	List items = new ArrayList();
	/**
	 * Overwritten, together with totalPage and allRow, from each reply's paging fields in
	 * parseList.
	 */
	int currentPage = 1;
	
	private WindowManager windowManager = null;
	TextView loadingView = null;
	
	boolean loading = false;
    

	/**
	 * Appends and never replaces, so a caller that wants a fresh list must clear items first. The
	 * three paging fields are set before the loop. If a later row lacks a key, the exception ends
	 * the loop and the rows already added stay.
	 */
	public void parseList(JSONObject jsonData){
		try {
			JSONObject result = jsonData.getJSONObject("result");
			JSONArray data = result.getJSONArray("list");
			totalPage = result.getInt("totalPage");
			currentPage = result.getInt("currentPage");
			allRow = result.getInt("allRow");
			
			for(int i = 0; i < data.length(); i++){
				JSONObject obj = data.getJSONObject(i);
				Map items_map = new HashMap();
				items_map.put("id", obj.getString("id"));
				items_map.put("title", obj.getString("title"));
				// For amount "50" and unit "kg", the row reads the label followed by 50kg.
				items_map.put("buynum", "采购量："+obj.getString("amount")+obj.getString("unit"));
				// Quote count, a label, two tabs, then the end date and its label, all on one
				// line.
				items_map.put("quoteinfo", obj.getString("loadCount")+"条报价\t\t"+obj.getString("endDate")+"截止");
				items.add(items_map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The overlay was added to the WindowManager, not the content view, so it has to be removed
	 * here or in onDestroy before the activity goes away.
	 */
	@Override
	public void finish() {
		if(windowManager != null){
			windowManager.removeView(loadingView);
			windowManager = null;
		}
		super.finish();
	}
	
	@Override
	public void loadData() {
		params.clear();
		// A sort id above zero narrows the query by product name; zero or a negative id sends no
		// name filter.
		if(filter.getSelectedSort().getId() > 0 ){
			params.put("productName", filter.getSelectedSort().getName());
		}
		// Every filter change restarts at page 1. The "r_deputebuy" tag sends the reply down the
		// refresh branch of update.
		params.put("currentPage", "1");
		ThreadPool.execute(new Thread(new HttpRequestTask(AppConfig.baseUrl+"android_index/"+"agentbuyList.htmls", 
				2, params, "r_deputebuy", 0 , this, handler, this)));
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(1 == resultCode){
			System.out.println("结果返回...");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = new TextView(this);
		// "window" is the value of Context.WINDOW_SERVICE.
		windowManager = (WindowManager) getSystemService("window");
		loadingView.setTextColor(0xffffffff);
		loadingView.setBackgroundColor(0xff000000);
		// Alpha 100 of 255 leaves the black background about 39 percent opaque.
		loadingView.getBackground().setAlpha(100);
		loadingView.setVisibility(View.GONE);
		windowManager.addView(loadingView, PopupLayoutFactory.createLayoutParams());
		
        setContentView(R.layout.s_result_list);
        // Rows bind title, buynum and quoteinfo to the three TextViews of s_result_buy. The id key
        // is stored in each map but not displayed.
        adapter = new SimpleAdapter(this.getBaseContext(), items, R.layout.s_result_buy, new String[]{"title","buynum","quoteinfo"}, new int[]{R.id.buy_title, R.id.buy_num, R.id.buy_quote});
        listView = (ListView)findViewById(R.id.resultlist);
        setTitleText("委托采购");
        setRightButton("筛选", new PopupOpenClickListener(this));
        // Initial load, tagged "deputebuy". params is still empty here, so no product filter or
        // page number is sent.
        ThreadPool.execute(new Thread(new HttpRequestTask(AppConfig.baseUrl+"android_index/"+"agentbuyList.htmls", 
				2, params, "deputebuy", 0 , this, handler, this)));
        
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.result_refash);
        refreshLayout.setInterceptEventWhileWorking(true);
        // Keeps the refresh header shown for at least 600 ms, even when the reply is faster.
        refreshLayout.setLoadingMinTime(600);
        refreshLayout.setPtrHandler(new AgentBuyListRefreshHandler(this));
        listView.setOnItemClickListener(new AgentBuyItemClickListener(this));
        listView.setOnScrollListener(new AgentBuyScrollListener(this));
        TabWidget tab = (TabWidget)findViewById(android.R.id.tabs);
        tab.setVisibility(View.GONE);
    }
	

	@Override
	public void onDestroy() {
		// Drops the row maps, which the adapter reads from this same list.
		items.clear();
		// windowManager is nulled after the first removal, so this block and the one in finish
		// never remove the view twice.
		if(windowManager != null){
			windowManager.removeView(loadingView);
			windowManager = null;
		}
		super.onDestroy();
	};

	/**
	 * Each posted runnable is handed its own message, so a second reply that arrives before the
	 * first runnable runs cannot replace it. On the first load a null payload means empty; on a
	 * reload the string "error" means failure.
	 */
	@Override
	public void update(Observable observable, Object data) {
		Object[] lastMessage = (Object[]) data;
		if(lastMessage[0].toString().equals("deputebuy")){
			if(lastMessage[1] == null){
				handler.post(new NetworkErrorRunnable(this));
			}
			else{
				handler.post(new AgentBuyListUpdateRunnable(this, lastMessage));
			}
		}else if(lastMessage[0].toString().equals("r_deputebuy")){
			if("error".equals(lastMessage[1])){
				handler.post(new NetworkErrorRefreshRunnable(this));
			}
			else{
				handler.post(new AgentBuyListRefreshUpdateRunnable(this, lastMessage));
			}
		}
	}
	
}
