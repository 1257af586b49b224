/*
 * Runs one order action as an HTTP request off the UI thread and applies the result to the
 * buy-order screen. doInBackground takes three strings: the request URL, the row index, and an
 * action word. It reads the row's "id" from parent.items, posts it as productOrderId, and reads
 * the server's "isok" value. When isok is 1, the action word is turned into an action code from 1
 * to 4. onPostExecute then copies the saved row index into parent.position and, through the
 * ProductOrderBuyActivity context, removes the row, updates its status fields, or reloads the
 * list. It also shows a toast.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.productorderbuy.activity.ProductOrderBuyActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class OrderActionTask3 extends BaseAsyncTask {
	final BuyOrderAdapter parent;
	private int position;
	public OrderActionTask3(BuyOrderAdapter adapter, Context context) {
		super(context, adapter.loader);
		this.parent = adapter;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Integer doInBackground(String... params) {
		// The row index is kept in a field because onPostExecute runs later on the UI thread and
		// needs it to find the row.
		position = Integer.parseInt(params[1]);
		Map map = new HashMap();
		map.put("productOrderId", (String) ((Map) parent.items.get(Integer.parseInt(params[1]))).get("id"));
		HttpRequestTask task = new HttpRequestTask(params[0], 2, map, "jany", 1);
		int code = 0;
		try {
			JSONObject json = task.request();
			// isok values other than 1 are returned unchanged, so 0 reaches the server-error
			// message and -1 reaches the reload branch.
			code = json.getInt("isok");
			// Example: isok 1 with the action "refuse" returns 2. An action word not listed here
			// leaves the code at 1.
			if (code == 1) {
				if (params[2].equals("agree")) {
					code = 1;
				}
				if (params[2].equals("refuse")) {
					code = 2;
				}
				if (params[2].equals("repeat")) {
					code = 3;
				}
				if (params[2].equals("cancel")) {
					code = 4;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// -2 is the parse-error code that onPostExecute checks.
			code = -2;
		}
		return code;
	}

	private void showMessage(String msg) {
		((ProductOrderBuyActivity) context).showToast(msg);
	}

	@Override
	protected void onPostExecute(Integer code) {
		super.onPostExecute(code);
		// parent.position is written on the UI thread before the row is changed.
		parent.position = position;
		// 0 and -1 come straight from the server and -2 from a parse failure. For -1 the list is
		// reloaded from page 0 because the order changed on the server. Any code not listed shows
		// nothing.
		if (code == 0) {
			showMessage("操作失败，服务器出错！");
		} else if (code == 1) {
			((ProductOrderBuyActivity) context).removeOrder(parent.position);
			showMessage("您同意了对方的撤销订单申请！");
		} else if (code == 2) {
			((ProductOrderBuyActivity) context)
					.updateOrderStatus(parent.position, "-1", "0",
							"-1");
			showMessage("您拒绝了对方的撤销订单申请！");
		} else if (code == 3) {
			((ProductOrderBuyActivity) context)
					.updateOrderStatus(parent.position, "0", "-1",
							"0");
			showMessage("您已重新提交撤单申请！");
		} else if (code == 4) {
			((ProductOrderBuyActivity) context)
					.updateOrderStatus(parent.position, "0", "0",
							"0");
			showMessage("您取消了撤销订单申请");
		} else if (code == -1) {
			((ProductOrderBuyActivity) context).setPage(0);
			((ProductOrderBuyActivity) context).loadOrders("getbuyorderlist");
			showMessage("操作失败，该订单状态已更新！");
		} else if (code == -2) {
			showMessage("信息解析错误！");
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
