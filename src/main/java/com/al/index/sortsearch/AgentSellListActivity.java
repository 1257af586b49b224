/*
 * Lists sales listings in pages. Rows are stored in the static AppConfig.recentItems list, which
 * the SimpleAdapter reads directly. onCreate adds a hidden overlay to the window, clears the
 * shared AppConfig.pageCache and sends it as the first page request's parameters, then wires the
 * refresh, scroll and click handlers. update stores each reply in lastMessage and posts a runnable
 * chosen by tag and payload; parseList turns a reply into row maps. onDestroy empties recentItems
 * and removes the overlay if finish has not already done so.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.app.R;
import com.app.BaseActivity;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class AgentSellListActivity extends BaseActivity{

	private static final String[] tabTitles = {"发布日期","地区"};
	private static final int[] tabIds = {R.id.tab1, R.id.tab2};
	private TabHost tabHost = null;
	
	PtrClassicFrameLayout refreshLayout;
	ListView listView;
	int totalPage;
	int allRow;
	
	Handler handler = new Handler();
	SimpleAdapter adapter = null;
	/**
	 * Latest reply from update, overwritten on every call. The runnables posted there receive only
	 * the activity, not the message.
	 */
	Object[] lastMessage = null;
	
	int currentPage = 1;
	
	private WindowManager windowManager = null;
	TextView loadingView = null;
	
	boolean loading = false;
	/**
	 * Running row counter across every page this activity parses, written as a string into each
	 * row's download array.
	 */
	int itemCount = 0;

	/**
	 * Appends rows to AppConfig.recentItems. The paging fields are taken from result before the
	 * loop. A row missing a key ends the loop, and earlier rows are kept.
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
				// Titles longer than 18 characters are cut to 17 plus "...", so a 25-character
				// title becomes 20 characters. A title of exactly 18 is kept whole.
				items_map.put("title", (obj.getString("title").length() > 18) ? obj.getString("title").substring(0, 17)+"..." : obj.getString("title"));
				// Shows the text after the last slash: "files/list.pdf" gives "list.pdf", and a
				// path without a slash is shown whole.
				items_map.put("info",obj.getString("filePath").substring((obj.getString("filePath").lastIndexOf("/") == -1) ? 0 : obj.getString("filePath").lastIndexOf("/") + 1));
				items_map.put("company", obj.getString("companyName"));
				items_map.put("path", obj.getString("filePath"));
				// Entries are the file path, this row's counter value, the button label and the
				// listing id.
				items_map.put("download",new String[]{obj.getString("filePath"), itemCount +"", "下载", obj.getString("id")});
				items_map.put("loadcount", obj.getString("loadCount")+"次下载");
				itemCount++;
				// The list is static, so rows outlive this activity unless onDestroy clears them.
				AppConfig.recentItems.add(items_map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void finish() {
		if(windowManager != null){
			windowManager.removeView(loadingView);
			windowManager = null;
		}
		super.finish();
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
		windowManager = (WindowManager) getSystemService("window");
		loadingView.setTextColor(0xffffffff);
		loadingView.setBackgroundColor(0xff000000);
		loadingView.getBackground().setAlpha(100);
		loadingView.setVisibility(View.GONE);
		windowManager.addView(loadingView, PopupLayoutFactory.createLayoutParams());
		
        setContentView(R.layout.s_result_list);
        // Five keys map to the five views of s_result_sell. The "download" value is a String[],
        // and the view binder set next gets the first chance to bind each value.
        adapter = new SimpleAdapter(this.getBaseContext(), AppConfig.recentItems, R.layout.s_result_sell, new String[]{"info","company","title","download","loadcount"}, new int[]{R.id.sell_info, R.id.sell_com, R.id.sell_title, R.id.sell_download, R.id.sell_count});
        AgentSellViewBinder listener = new AgentSellViewBinder(this);
        adapter.setViewBinder(listener);
        listView = (ListView)findViewById(R.id.resultlist);
        setTitleText("委托销售");
        setRightButton("帮我卖", new AgentSellPublishClickListener(this));
        // pageCache is shared through AppConfig. Clearing it makes the first request carry no
        // filter or page parameters.
        AppConfig.pageCache.clear();
        // Tag "deputesell" routes the reply to the initial-load branch of update, where a null
        // payload posts the error runnable.
        ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl+"android_index/"+"sellagentsellList.htmls", 
				2, AppConfig.pageCache, "deputesell", 0 , this, handler, this));
        
        refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.result_refash);
        refreshLayout.setInterceptEventWhileWorking(true);
        refreshLayout.setLoadingMinTime(600);
        refreshLayout.setPtrHandler(new AgentSellListRefreshHandler(this));
        listView.setOnItemClickListener(new AgentSellItemClickListener(this));
        listView.setOnScrollListener(new SellListScrollListener(this));
        TabWidget tab = (TabWidget)findViewById(android.R.id.tabs);
        tab.setVisibility(View.GONE);
    }
	

	@Override
	public void onDestroy() {
		// Clearing the shared static list empties the rows the adapter reads.
		AppConfig.recentItems.clear();
		if(windowManager != null){
			windowManager.removeView(loadingView);
			windowManager = null;
		}
		super.onDestroy();
	};

	@Override
	public void update(Observable observable, Object data) {
		lastMessage = (Object[]) data;
		if(lastMessage[0].toString().equals("deputesell")){
			if(lastMessage[1] == null){
				handler.post(new AgentSellListErrorRunnable(this));
			}
			else{
				handler.post(new AgentSellListUpdateRunnable(this));
			}
		}else if(lastMessage[0].toString().equals("r_deputesell")){
			if("error".equals(lastMessage[1])){
				handler.post(new AgentSellListErrorRefreshRunnable(this));
			}
			else{
				handler.post(new AgentSellListRefreshRunnable(this));
			}
		}
	}
	
}
