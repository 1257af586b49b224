/*
 * Shows paged trade news in a pull-to-refresh list. items backs a SimpleAdapter that shows title
 * and digest, and TradeNewsLoader fills it and updates currentPage and totalPages. RefreshHandler
 * reloads from page 1, LoadMoreScrollListener appends the next page while canLoadMore is true, and
 * tapping a row opens its detail screen.
 */
package com.al.tradenews;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.app.BaseActivity;
import com.app.GoobleService;
import com.app.MainActivity;
import com.app.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class TradeNewsActivity extends BaseActivity {
	private ListView listView;
	/**
	 * The adapter reads this list, and TradeNewsLoader clears it on refresh and appends rows to it
	 * on the UI thread.
	 */
	List items = new ArrayList();
	SimpleAdapter adapter = null;
	int currentPage = 1;
	int totalPages;
	PtrClassicFrameLayout refreshLayout;
	/**
	 * Cleared before a next-page request and set true again once results are shown, so only one
	 * page load runs at a time.
	 */
	boolean canLoadMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_fragment_list);
		listView = (ListView) findViewById(R.id.trade_list);
		adapter = new SimpleAdapter(this, this.items, R.layout.trade_list_item, new String[] { "title", "digest" }, new int[] { R.id.mesg_title, R.id.mesg_info });
		listView.setAdapter(adapter);
		TradeNewsLoader newsLoader = new TradeNewsLoader(this, true);
		// The first load uses argument 0, so it appends without clearing and shows the loading
		// indicator.
		newsLoader.execute(new Integer[] { 0 });
		listView.setOnItemClickListener(new TradeItemClickListener(this));
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.trade_refash);
		refreshLayout.setInterceptEventWhileWorking(true);
		// Keeps the refresh header visible for at least 600 ms, even when the load finishes
		// sooner.
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new RefreshHandler(this));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		GoobleService.cancelTradeNotification();
	}
	/**
	 * 返回键跳回主界面
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity and finishes this screen before the superclass handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Intent intent = new Intent(this, MainActivity.class);
			this.startActivity(intent);
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void update(Observable observable, Object data) {

   }
	@Override
	public void onResume() {
		
		super.onResume();
	}
}
