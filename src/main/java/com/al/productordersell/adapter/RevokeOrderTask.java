/*
 * Background request that submits a seller's order revoke together with its reason. onPreExecute
 * reads the reason from the adapter's reasonView, doInBackground posts the order id and reason to
 * the URL, and onPostExecute turns the result code into an activity update and a message. Params
 * must be the url, the row position as an integer string, then the order id.
 */
package com.al.productordersell.adapter;

import android.content.Context;

import com.al.productordersell.activity.ProductOrderSellActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({ "rawtypes", "deprecation" })
class RevokeOrderTask extends com.app.common.util.BaseAsyncTask {
	final ProductOrderSellAdapter adapter;
	private int position;
	private String reason;

	public RevokeOrderTask(ProductOrderSellAdapter adapter, Context context) {
		super(context, adapter.loadingIndicator);
		this.adapter = adapter;
	}
     
	// The cast throws ClassCastException if the task's activity is not a ProductOrderSellActivity.
	private void showToast(String message){
		((ProductOrderSellActivity) this.activity).showError(message);
	}
	
	// 执行更新操作
	@Override
	protected Integer doInBackground(String... params) {
		// The position is kept on this task and copied to the adapter in onPostExecute, so the
		// same row is updated even if another task starts meanwhile.
		position = Integer.parseInt(params[1]);
		Map paramsValue = new HashMap();
		paramsValue.put("productOrderId", params[2]);
		paramsValue.put("reason", reason);
		com.al.common.util.http.HttpRequestTask task = new com.al.common.util.http.HttpRequestTask(
				params[0], 2, paramsValue, "jany", 1);

		// Result codes: the server's isok value, -3 when the request returns null, -2 when isok is
		// missing or not an integer.
		Integer returnValue;
		try {
			JSONObject result = task.request();
			if (result != null) {
				returnValue = result.getInt("isok");
			} else {
				returnValue = -3;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			returnValue = -2;
		}
		return returnValue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		adapter.position = position;

		// On 1 the row is set to status -1, buyStatus 0, isAgree 0, which getView labels as
		// revoked; on -1 the whole list reloads. Codes other than 0, 1, -1, -2 and -3 show
		// nothing.
		if (result == 0) {
			showToast("操作失败，服务器出错！");
		} else if (result == 1) {
			((ProductOrderSellActivity) this.activity).updateOrderStatus(adapter.position,
					"-1", "0", "0");

			showToast("操作成功！");
		} else if (result == -1) {
			((ProductOrderSellActivity) this.activity)
					.loadOrders("getsellorderlist");

			showToast("操作失败，该订单状态已更新！");
		} else if (result == -2) {
			showToast("信息解析错误！");
		} else if (result == -3) {
			showToast("连接错误，请检查您的网络连接");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Read on the UI thread before the request starts; doInBackground then sends this trimmed
		// text.
		reason = adapter.reasonView.getText().toString().trim();
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
}
