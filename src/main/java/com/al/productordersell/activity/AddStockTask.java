/*
 * Adds a stock entry to an order in the background and reports the outcome on the UI thread.
 * doInBackground sends the dialog's amount, batch number, production date and van flag with the
 * order id in params[1] to the URL in params[0]. It returns the server's isok code, -3 when there
 * is no response, or -2 when the response cannot be read. onPostExecute turns that code into a
 * message through showMessage.
 */
package com.al.productordersell.activity;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class AddStockTask extends BaseAsyncTask {

	final ProductOrderSellStockItemActivity activity;

	public AddStockTask(ProductOrderSellStockItemActivity activity, Context context) {
		super(context, activity);
		this.activity = activity;
	}

	private void showMessage(String message) {
		activity.message = message;
		ProductOrderSellStockItemActivity.handler.post(activity.onErrorShown);
	}

	@Override
	protected Integer doInBackground(String... params) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("productOrderId", params[1]);
		map.put("amount", activity.dialogAmountView.getText().toString().trim());
		map.put("batchno", activity.batchNoView.getText().toString().trim());
		// The date comes from the picker's tag, which ProductDateChangeListener fills with a
		// yyyy-MM-dd string, so the tag must already hold a date before this runs.
		map.put("productDate", activity.datePicker.getTag().toString().trim());
		map.put("status", activity.vanCheckBox.isChecked() ? "1" : "0");
		HttpRequestTask requestTask = new HttpRequestTask(params[0], 2, map, "sampleuser", 1);

		Integer result;
		try {
			JSONObject item = requestTask.request();
			if (item != null) {
				result = item.getInt("isok");
			} else {
				result = -3;
			}
		} catch (JSONException e) {
			result = -2;
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Codes 1 and -1 reload the stock details before the message, so the list matches the
		// server's state. Any other code leaves the list as it is, and a code not listed here
		// shows no message at all.
		if (result == 0) {
			showMessage("操作失败，服务器出错！");
		} else if (result == 1) {
			activity.loadStockDetails();
			showMessage("添加成功！");
		} else if (result == -1) {
			activity.loadStockDetails();
			showMessage("操作失败，该订单状态已更新！");
		} else if (result == -2) {
			showMessage("信息解析错误！");
		} else if (result == -3) {
			showMessage("连接错误，请检查您的网络连接");
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

}
