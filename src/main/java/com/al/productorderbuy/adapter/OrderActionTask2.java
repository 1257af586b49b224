/*
 * Sends one request about a stock entry, either reminding the seller to ship or confirming
 * receipt. doInBackground posts the stock and order ids to the URL and turns the reply into a
 * code. onPostExecute maps that code to an activity update and a toast. The chosen stock id is
 * kept on the adapter so the receive case can tell the activity which entry to refund. The hosting
 * activity must be a ProductOrderBuyActivity, since the result handling casts to it.
 */
package com.al.productorderbuy.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.productorderbuy.activity.ProductOrderBuyActivity;
import com.al.widget.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class OrderActionTask2 extends BaseAsyncTask {

	public OrderActionTask2(InventoryAdapter adapter, Context context,
			LoadingDialog loader) {
		super(context, loader);
		this.adapter = adapter;
	}

	private void showToast(String msg) {
		((ProductOrderBuyActivity) this.activity).showToast(msg);
	}

	@Override
	protected Integer doInBackground(String[] params) {
		System.out.println("实例化进入");

		int isok = 0;

		Map map = new HashMap();
		// params[1] is the row index as a string. It must fall inside items, or get throws
		// IndexOutOfBoundsException.
		adapter.stockId = (String) ((Map) adapter.items.get(Integer
				.parseInt(params[1]))).get("id");
		map.put("stockId", adapter.stockId);
		map.put("productOrderId", adapter.productOrderId);
		HttpRequestTask requestTask = new HttpRequestTask(params[0], 2, map,
				"jany", 1);

		try {
			JSONObject jsonObject = requestTask.request();
			if (jsonObject != null) {
				// Server codes pass through unchanged except 1 with "remind", which becomes 2 so
				// the two successes show different toasts. Example: isok 1 with action "recieve"
				// stays 1.
				isok = jsonObject.getInt("isok");

				if ((isok == 1) && (params[2].equals("recieve"))) {
					isok = 1;
				}
				if ((isok == 1) && (params[2].equals("remind"))) {
					isok = 2;
				}

			} else {
				// No reply at all is reported as -3, and a parse failure as -2.
				isok = -3;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			isok = -2;
		}

		return Integer.valueOf(isok);
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		// -1 means the order changed on the server, so the list is reloaded from page 0. Codes
		// outside 0, 1, 2, 3, -1, -2 and -3 show nothing.
		if (result.intValue() == 0)
			showToast("操作失败，服务器出错！");
		else if (result.intValue() == 1) {
			((ProductOrderBuyActivity) this.activity)
					.refundProductStock(adapter.stockId);

			showToast("收货成功！");
		} else if (result.intValue() == 2)
			showToast("提醒成功！");
		else if (result.intValue() == 3)
			showToast("每天最多发送两次提醒！");
		else if (result.intValue() == -1) {
			((ProductOrderBuyActivity) this.activity).setPage(0);
			((ProductOrderBuyActivity) this.activity)
					.loadOrders("getbuyorderlist");
			showToast("操作失败，该订单状态已更新！");
		} else if (result.intValue() == -2)
			showToast("信息解析错误！");
		else if (result.intValue() == -3)
			showToast("连接错误，请检查您的网络连接");
	}

	@Override
	protected void onProgressUpdate(Integer[] values) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	final InventoryAdapter adapter;
}
