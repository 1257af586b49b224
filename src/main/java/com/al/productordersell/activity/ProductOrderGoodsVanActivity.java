/*
 * Shows the goods van list: a paged list of order rows, each followed by its stock rows, with
 * check boxes per order, per row and for the whole list. onCreate adds a hidden overlay to the
 * window, builds the views and asks for page 1 through loadGoodsVanList. The HTTP task reports
 * back through update, which stores the paging numbers, clears or extends orderItems through
 * mergeItems, and posts view work to the shared static uiHandler. The check methods only change
 * the "check" entry of row maps. finish and onDestroy both remove the overlay, whichever runs
 * first.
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
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.entity.PopupLayoutFactory;
import com.app.common.util.JsonUtils;
import com.app.common.util.ToastHelper;
import com.al.index.Dialog.DialogBuilder;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.productordersell.adapter.GoodsVanAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductOrderGoodsVanActivity extends BaseActivity {

	/**
	 * Non-null only while overlayView is attached; finish and onDestroy null it after removeView
	 * so the later of the two skips the removal.
	 */
	private WindowManager windowManager = null;
	TextView overlayView = null;

	private ListView orderList;

	PtrClassicFrameLayout refreshLayout;

	private LayoutInflater inflater;

	/**
	 * currentPage is the page the server last returned; requests always ask for currentPage + 1,
	 * so 0 means nothing has loaded yet.
	 */
	int currentPage, pageIndex, totalPage, totalRow;
	boolean loading = false;
	ListAdapter adapter = null;
	/**
	 * Created once in the static block and shared by every instance of this activity.
	 */
	static Handler uiHandler;
	Runnable refreshUiTask = new NotifyAdapterRunnable(this),
			finishLoadTask = new RefreshListRunnable(this),
			showErrorTask = new ShowNoticeRunnable(this);

	/**
	 * orderItems is the flat list the adapter shows; rootItems and childItems hold only the latest
	 * page until mergeItems copies them into it.
	 */
	List orderItems, rootItems, childItems;

	ToastHelper userInfo;
	String tipMessage;
	
	String label;

	private Button backButton, sendButton;

	private CheckBox checkAll;

	static {
		uiHandler = new MessageHandler();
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
	protected void onDestroy() {
		if (windowManager != null) {
			windowManager.removeView(overlayView);
			windowManager = null;
		}
		super.onDestroy();
	}

	public void showTip(String message) {
		this.tipMessage = message;
		uiHandler.post(showErrorTask);
	}

	/**
	 * Example: currentPage 0 asks for page 1, currentPage 3 for page 4; the tag goodsvanlist is
	 * the one update matches on.
	 */
	public void loadGoodsVanList() {
		Map t = new HashMap();
		t.put("currentpage", (currentPage + 1) + "");
		ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
				+ "android_productorder_s/getStockGoodsVanList.htmls",
				2, t, "goodsvanlist",
				1, this, uiHandler, this));
	}

	// Sets the check state of the order at position and of all its stock items
	public void setOrderChecked(int position, boolean isChecked) {
		// Pairs each stock row (root "0") whose indentId equals the chosen order's id. The order
		// row is marked only inside the loop, so an order with no matching stock rows keeps its
		// old value. Example: order id 7 at row 0 with stock rows 1 and 2 of indentId 7 sets check
		// 1 on rows 0, 1 and 2.
		int id = isChecked ? 1 : 0;
		for (Object i : orderItems) {
			if (((Map) i).get("root").toString().equals("0")
					&& ((Map) orderItems.get(position)).get("id").toString()
							.equals(((Map) i).get("indentId").toString())) {
				((Map) orderItems.get(position)).put("check", id);
				((Map) i).put("check", id);
			}
		}
		uiHandler.post(refreshUiTask);
	}

	public void setItemChecked(int position, boolean isChecked) {
		// Unlike setOrderChecked, this changes only the one row, leaves its order row alone and
		// posts no refresh.
		int id = isChecked ? 1 : 0;
		((Map) orderItems.get(position)).put("check", id);
	}

	void setAllChecked(int value) {
		// Order and stock rows alike get the same value, followed by a single refresh post.
		for (Object item : orderItems) {
			((Map) item).put("check", value);
		}
		uiHandler.post(refreshUiTask);
	}

	private void initViews() {
		refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.result_refash);
		refreshLayout.setInterceptEventWhileWorking(true);
		refreshLayout.setLoadingMinTime(600);
		refreshLayout.setPtrHandler(new PullRefreshHandler(this));

		checkAll = (CheckBox) findViewById(R.id.checkall);
		backButton = (Button) findViewById(R.id.back);
		sendButton = (Button) findViewById(R.id.send);
		orderList = (ListView) findViewById(R.id.order);

		inflater = getLayoutInflater();

		orderItems = new ArrayList();
		rootItems = new ArrayList();
		childItems = new ArrayList();

		// The adapter holds this same orderItems instance, so update and mergeItems change it in
		// place instead of replacing it.
		adapter = new GoodsVanAdapter(this, orderItems, inflater, uiHandler);
		orderList.setAdapter(adapter);

		checkAll.setOnClickListener(new CheckAllListener(this));
	}
	
	// Appends each root order followed by the stock items that belong to it
	public void mergeItems(){
		// Roots get root "1" and matched stock rows root "0", the tags setOrderChecked tests, and
		// each stock row takes its root's unit. Example: roots A (id 5) and B (id 6) with stock
		// rows x and y of indentId 5 give A, x, y, B; a stock row with no matching root is not
		// added.
		if (rootItems.size() > 0) {
			String unit = "";
			for (Object i : rootItems) {
				((Map) i).put("root", "1");
				unit = ((Map) i).get("unit").toString();
				orderItems.add(i);
				for (Object j : childItems) {
					if (((Map) i).get("id").toString()
							.equals(((Map) j).get("indentId").toString())) {
						((Map) j).put("unit", unit);
						((Map) j).put("root", "0");
						orderItems.add(j);
					}
				}
			}
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		Object[] result = (Object[]) data;
		// result[0] is the request tag and result[1] the JSON reply; null there is reported as a
		// connection error.
		String key = result[0].toString();

		if (null == result[1]) {
			tipMessage = "连接错误，请检查您的网络连接";
			uiHandler.post(showErrorTask);
		} else {
			if (key.equals("goodsvanlist")) {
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
						// Stock rows are read from the productStockList of the first order in the
						// page.
						if(orderArray.length()>0)
							childItems = JsonUtils.parseList(orderArray.getJSONObject(0).getJSONArray("productStockList"));
						rootItems = JsonUtils.parseList(orderArray);

						// Example: after currentPage 0 the reply for page 1 clears the list; the
						// next reply, for page 2, appends after the rows already shown.
						if (currentPage <= 1) {
							orderItems.clear();
						}
						mergeItems();
						// The no-information notice shows only when the merged list is still
						// empty.
						if (orderItems.size() <= 0) {
							tipMessage = "暂无信息！";
							uiHandler.post(showErrorTask);
						}
						uiHandler.post(refreshUiTask);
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
		// Posted after every response, whichever branch ran.
		uiHandler.post(finishLoadTask);
	}

	@Override
	protected void onResume() {
		userInfo = ToastHelper.getInstance(this.getApplicationContext());
		super.onResume();
	}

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

		setContentView(R.layout.product_order_goodsvan);
		this.setTitleText("待发货车");
		this.initViews();

		currentPage = 0;
		loadGoodsVanList();

		View.OnClickListener buttonClick = new StockActionClickListener(this);
		backButton.setOnClickListener(buttonClick);
		sendButton.setOnClickListener(buttonClick);

		orderList.setOnScrollListener(new VanScrollListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			// Set right after finish so it applies to this close; the back key is consumed.
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * from and to reach only the confirm button's listener; message fills the tip view of the
	 * globle_confirm layout.
	 */
	void showConfirmDialog(final String from, final String to,
			String message) {
		DialogBuilder builder = new DialogBuilder(this);
		View dialogLayout = LayoutInflater.from(this).inflate(
				R.layout.globle_confirm, null);
		TextView tip = (TextView) dialogLayout.findViewById(R.id.tip);
		tip.setText(message);
		builder.setView(dialogLayout);
		builder.setNegativeButton("取消", new DismissClickListener(this));
		builder.setPositiveButton("确定", new GoodsVanConfirmListener(this, from, to));
		builder.show();
	}
}
