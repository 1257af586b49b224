/*
 * Quote screen for a seller's root order. onCreate wires the price fields and buttons, then
 * fetches the order detail on the thread pool. Every reply comes back through update, which
 * branches on the request flag in param[0] and reads the JSON reply from param[1]. Items whose
 * buyStatus is "0" fill quoteList behind QuoteListAdapter. Toasts and list refreshes are posted
 * through the shared static handler rather than touching views inside update.
 */
package com.al.stockorder.sell.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.BaseActivity;
import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.JsonUtils;
import com.app.common.util.NoScrollListView;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

public class StockOrderSellQuoteActivity extends BaseActivity {

	private NoScrollListView listView;
	private Button submitButton;
	private Button backButton;
	QuoteListAdapter adapter;
	EditText totalPriceEdit, transPriceEdit, timeEdit;
	LinearLayout layout;
	TextView orderInfoView;
	/**
	 * Position of the row whose close request is in flight. The close reply removes this index
	 * from quoteList, so it must be set before that request is sent; at -1 the removal would
	 * throw.
	 */
	int selectedIndex = -1;

	// 根订单ID
	private int rootIndentId;
	Map rootInfo;

	Map rootIndentIdText = new HashMap();

	/**
	 * One handler shared by every instance. Request replies, toast tasks and list refresh tasks
	 * are all posted through it.
	 */
	static Handler handler = new Handler();
	List quoteList = new ArrayList();

	boolean loading = false;

	void finishWithResult(int result) {
		setResult(result);
		finish();
	}

	private void bindSubmitListener(Button button) {
		button.setOnClickListener(new QuoteSubmitListener(this));
	}

	final void bindPriceWatcher(EditText editText, int position, Map data,
			EditText lastEdit) {
		editText.addTextChangedListener(new PriceTextWatcher(this, editText,
				position, data, lastEdit));
	}

	private void bindBackListener(Button button) {
		button.setOnClickListener(new QuoteCloseListener(this));
	}

	/*
	 * 展示提示信息
	 */
	final void showToast(String message) {
		handler.post(new ToastTask(this, message));
	}

	private void refreshList() {
		handler.post(new QuoteStatusTask(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.stock_order_sell_quote);

		totalPriceEdit = (EditText) this.findViewById(R.id.quote_totalprice);
		listView = (NoScrollListView) this.findViewById(R.id.quote_liserview);
		transPriceEdit = (EditText) this.findViewById(R.id.quote_transprice);
		timeEdit = (EditText) this.findViewById(R.id.quote_time);
		layout = (LinearLayout) this.findViewById(R.id.time);
		// The time row is forced visible on this screen, and the transport-price watcher chains to
		// its time field.
		layout.setVisibility(View.VISIBLE);
		submitButton = (Button) this.findViewById(R.id.quote_submit);
		backButton = (Button) this.findViewById(R.id.quote_back);

		bindPriceWatcher(transPriceEdit, 3, null, timeEdit);

		orderInfoView = (TextView) findViewById(R.id.quote_orderinfo);

		// A missing rootindentid extra leaves the id at 0, and that value is still sent in the
		// detail request.
		rootIndentId = this.getIntent().getIntExtra("rootindentid", 0);
		adapter = new QuoteListAdapter(this, this, quoteList,
				this.getLayoutInflater());
		listView.setAdapter(adapter);

		bindSubmitListener(submitButton);
		bindBackListener(backButton);

		setTitleText("报价");

		Map params = new HashMap();
		params.put("rootIndentId", rootIndentId + "");
		// The reply arrives in update under the flag getstockordertoquote.
		ThreadPool.execute(new HttpRequestTask(
				AppConfig.baseUrl + "android_stockorder/getSellIndentDetail.htmls", 2,
				params, "getstockordertoquote", 1, this, handler, this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		this.rootIndentIdText = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back finishes with the push-right transition, and the key is still passed on to the
			// base class.
			finish();
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/***
	 * 当后台任务执行完成，，则更新UI的方法
	 */
	@Override
	public void update(Observable observable, Object data) {
		Object[] param = (Object[]) data;

		String flag = param[0].toString();

		// A null payload means the request itself failed, whatever the flag.
		if (param[1] != null) {
			// 根据请求标志分别处理不同的后台请求任务

			if (flag.equals("getstockordertoquote")) {
				try {
					JSONObject json = (JSONObject) param[1];
					if (json.getInt("isok") == 1) {
						JSONObject indentRootJSONObject = json
								.getJSONObject("indentroot");
						List indentList = JsonUtils
								.toList(indentRootJSONObject
										.getJSONArray("indentList"));
						// Only items whose buyStatus text is exactly "0" are appended; with
						// statuses 0, 1, 0 the first and third are added. Nothing is cleared
						// first, so earlier entries stay.
						for (int i = 0; i < indentList.size(); i++) {
							if (((Map) indentList.get(i)).get("buyStatus")
									.toString().equals("0")) {
								quoteList.add((Map) indentList.get(i));

							}
						}
						rootInfo = JsonUtils.toMap(indentRootJSONObject);
						// The refresh is posted only after quoteList and rootInfo are both set, so
						// the list task sees complete data.
						refreshList();
					} else {
						showToast("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("信息解析错误！");
				}
			}

			if (flag.equals("quoteflag")) {
				try {
					JSONObject json = (JSONObject) param[1];
					if (json.getInt("isok") == 1) {
						// A successful quote closes the screen with result 1. isok values other
						// than 1, 0, -1 and -2 show nothing.
						this.showToast("报价成功");
						this.finishWithResult(1);
					} else if (json.getInt("isok") == 0) {
						this.showToast("服务器出错！");
					} else if (json.getInt("isok") == -1) {
						this.showToast("订单状态已更新");
					} else if (json.getInt("isok") == -2) {
						this.showToast("参数错误");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("信息解析错误！");
				}
			}
			if (flag.equals("closepropathflag")) {
				try {
					JSONObject json = (JSONObject) param[1];
					if (json.getInt("isok") == 1) {
						// Removes the closed item, then posts a refresh so the list redraws
						// without it. isok 2 reports the whole order closed and finishes with
						// result 1.
						this.quoteList.remove(selectedIndex);
						// 通知UI线程进行刷新
						handler.post(new AdapterRefreshTask(this));
					} else if (json.getInt("isok") == 2) {
						this.showToast("订单已关闭");
						this.finishWithResult(1);
					} else if (json.getInt("isok") == -1) {
						this.showToast("当前订单产品不能进行此操作");
					} else {
						this.showToast("服务器出错！");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showToast("信息解析错误！");
				}
			}
		} else {
			// 请求过程中出现异常
			showToast("连接错误，请检查您的网络连接");
		}
	}
}
