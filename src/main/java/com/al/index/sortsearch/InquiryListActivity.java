/*
 * Shows a paged list of urgent purchase inquiries, filtered through a sort popup. onCreate adds a
 * dim mask view to the window manager and binds a SimpleAdapter to the inquiries list. It then
 * sends an unfiltered request tagged "p_007". loadData, called as the FilterChangeListener,
 * rebuilds params from the popup's selection and requests again under "r_007". update() stores
 * each response in lastMessage and posts runnables that work from it, and parseInquiries appends
 * rows to inquiries.
 */
package com.al.index.sortsearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

public class InquiryListActivity extends BaseActivity implements FilterChangeListener{

	SortFilterPopup sortFilterPopup;
	Handler handler = new Handler();
	SimpleAdapter adapter = null;
	int currentPage = 1,totalPage,allRow;
	ListView resultList;
	/**
	 * The runnables posted by update are built from the activity alone, so they read the response
	 * through this field when they run.
	 */
	Object[] lastMessage = null;
	/**
	 * Query parameters shared by the first request and loadData; loadData clears them on each
	 * call.
	 */
	Map params = new HashMap();
	/**
	 * Rows for the adapter, appended by parseInquiries; each row is a map keyed "id", "title",
	 * "pro", "address" and "date".
	 */
	List inquiries = new ArrayList();
	PtrClassicFrameLayout refreshLayout;
	private WindowManager windowManager = null;
	TextView maskView = null; 
	boolean loading = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		maskView = new TextView(this);
		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		maskView.setTextColor(Color.WHITE);
		maskView.setBackgroundColor(Color.BLACK);
		maskView.getBackground().setAlpha(100);
		maskView.setVisibility(View.GONE);
		windowManager.addView(maskView, PopupLayoutFactory.createLayoutParams()); 
		setContentView(R.layout.s_result_list);
		adapter = new SimpleAdapter(getBaseContext(), inquiries, R.layout.s_result_i, 
				new String[] {"title","pro","address","date"}, new int[] {R.id.i_title,R.id.i_pro,R.id.i_address,R.id.i_date});
		resultList = (ListView) findViewById(R.id.resultlist);
		setTitleText("紧急求购");
		setRightText("筛选", new InquiryMenuClickListener(this));
		// The first request sends the still-empty params, so it is unfiltered; the task runs
		// inside a Thread handed to the pool.
		ThreadPool.execute(
				new Thread(
				new HttpRequestTask(
					AppConfig.baseUrl+"android_index/inquirysearchInquery.htmls",
					2,
					params, 
					"p_007", 0, this,handler,this
				))
		);
		refreshLayout = (PtrClassicFrameLayout)findViewById(R.id.result_refash);
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new InquiryRefreshHandler(this));
		resultList.setOnItemClickListener(new InquiryItemClickListener(this));
		resultList.setOnScrollListener(new InquiryScrollListener(this));
		((TabWidget) findViewById(android.R.id.tabs)).setVisibility(View.GONE);
	}

	@Override
	public void update(Observable observable, Object data) {
		lastMessage = (Object[])data;
		if ( lastMessage[0].toString().equals("p_007") ) {
			if (lastMessage[1] == null) {
				// "p_007" marks failure with a null body, while "r_007" marks it with the string
				// "error".
				handler.post(new NetworkErrorToast(this));
			}else {
				handler.post(new InquiryDataLoader(this));
			}
		}else if( lastMessage[0].toString().equals("r_007") ) {
			if("error".equals(lastMessage[1]))
				handler.post(new InquiryNetworkErrorToast(this));
			else 
				handler.post(new InquiryClearAndReload(this));
		}
	}
	 
	/**
	 * Copies the paging counters from "inquirys", then appends one labelled row per entry. Any
	 * exception stops the loop and keeps the rows already added; for example, if the third of five
	 * entries lacks "title", two rows remain.
	 */
	public void parseInquiries(JSONObject msgBody) {
		try {
			JSONObject inqList = msgBody.getJSONObject("inquirys");
			JSONArray inqArr = inqList.getJSONArray("list");
			totalPage = inqList.getInt("totalPage");
			currentPage = inqList.getInt("currentPage");
			allRow = inqList.getInt("allRow");
			JSONObject inqObj = null;
			Map inqItem = null;
			for (int i = 0;i < inqArr.length();i ++) {
				inqObj = inqArr.getJSONObject(i);
				inqItem = new HashMap();
				inqItem.put("id", inqObj.getString("id"));
				inqItem.put("title", inqObj.getString("title"));
				inqItem.put("pro", "求购产品："+inqObj.getString("productName1"));
				inqItem.put("address", "收货地址："+inqObj.getString("inqueryAddress"));
				inqItem.put("date", "发布日期："+inqObj.getString("endDateStr"));
				inquiries.add(inqItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 is only logged; other codes go straight to the superclass.
		if (1 == resultCode) {
			System.out.println("结果返回...");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		// Skips removal when finish() has already removed the mask and nulled windowManager.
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
	 * Rebuilds the query from scratch: productSort is sent only for an id above 0, and the page
	 * always restarts at 1. For example, id 3 sends productSort "3" and currentPage "1", while id
	 * 0 sends only currentPage. sortFilterPopup has to be assigned before this runs.
	 */
	@Override
	public void loadData() {
		params.clear();
		if (sortFilterPopup.getSelectedItem().getId() > 0) {
			params.put("productSort", sortFilterPopup.getSelectedItem().getId() + "");
		}
		params.put("currentPage", "1");
		ThreadPool.execute(
				new Thread(
				new HttpRequestTask(
						AppConfig.baseUrl+"android_index/inquirysearchInquery.htmls",2, 
						params,
						"r_007", 0, this,handler,this	
				))
		);
	}
}
