/*
 * Sends the buyer's revoke request for one order together with a typed reason. onPreExecute reads
 * the reason, and doInBackground posts the order id and reason, then turns the reply into a code.
 * onPostExecute then updates the row or reloads the list and shows a toast. The params are URL,
 * row index and order id, as built by RevokeSubmitListener.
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

class RevokeOrderTask extends BaseAsyncTask {


	public RevokeOrderTask(BuyOrderAdapter adapter, Context context) {
		super(context, adapter.loader);
		this.adapter = adapter;
	}

	private void showToast(String msg) {
		((ProductOrderBuyActivity) this.activity).showToast(msg);
	}

	@Override
	protected Integer doInBackground(String[] params) {
		// The server code replaces this value; otherwise it becomes -3 for no reply or -2 for a
		// parse failure.
		int isok = 0;
		// The row index is kept on this task and copied to the adapter in onPostExecute, so the
		// right row is updated even if another task starts meanwhile.
		position = Integer.parseInt(params[1]);
		Map paramMap = new HashMap();
		paramMap.put("productOrderId", params[2]);
		// The reason was read from reasonView on the main thread when the task was started.
		paramMap.put("reason", reason);

		HttpRequestTask task = new HttpRequestTask(params[0], 2, paramMap,
				"jany", 1);

		try {
			JSONObject json = task.request();

			if (json != null)
				isok = json.getInt("isok");
			else {
				isok = -3;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			isok = -2;
		}

		return isok;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		adapter.position = position;

		// On success the row's codes become 0, -1, 0, which getView maps to the revoked label with
		// no buttons. -1 reloads from page 0 because the server state has moved on.
		if (result.intValue() == 0)
			showToast("操作失败，服务器出错！");
		else if (result.intValue() == 1) {
			((ProductOrderBuyActivity) this.activity).updateOrderStatus(
					adapter.position, "0", "-1", "0");
			showToast("操作成功！");
		} else if (result.intValue() == -1) {
			((ProductOrderBuyActivity) this.activity).setPage(0);
			((ProductOrderBuyActivity) this.activity)
					.loadOrders("getbuyorderlist");
			showToast("操作失败，该订单状态已更新！");
		} else if (result.intValue() == -2) {
			showToast("信息解析错误！");
		} else if (result.intValue() == -3)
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
		// reasonView belongs to the most recent revoke dialog. Trimming here matches the blank
		// check in RevokeSubmitListener.
		reason = adapter.reasonView.getText().toString().trim();
	}

	final BuyOrderAdapter adapter;
	private String reason;
	private int position;
}
