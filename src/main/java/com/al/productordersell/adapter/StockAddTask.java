/*
 * Background task that posts one stock addition and reports the outcome on the hosting
 * ProductOrderSellStockActivity. doInBackground reads the amount, batch, date tag and checkbox
 * from the adapter's dialog views, sends them to the given url and turns the reply's isok into a
 * code. onPostExecute maps that code to a message and, on 1, adds the amount to the row at
 * adapter.index.
 */
package com.al.productordersell.adapter;

import android.content.Context;

import com.app.common.util.BaseAsyncTask;
import com.al.common.util.http.HttpRequestTask;
import com.al.productordersell.activity.ProductOrderSellStockActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class StockAddTask extends BaseAsyncTask {
	
	final StockListAdapter adapter;
	
	public StockAddTask(StockListAdapter adapter, Context context) {
		super(context, adapter.listener);
		this.adapter = adapter;
	}

	private void showMessage(String msg) {
		((ProductOrderSellStockActivity)activity).showMessage(msg);
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		// index is kept on the adapter so onPostExecute can credit the right row.
		adapter.index = Integer.parseInt(params[1]);
		Map<String, String> paraMap = new HashMap<String, String>();
		paraMap.put("productOrderId", params[2]);
		paraMap.put("amount", adapter.amountView.getText().toString().trim());
		paraMap.put("batchno", adapter.batchView.getText().toString().trim());
		paraMap.put("productDate", adapter.datePicker.getTag().toString().trim());
		paraMap.put("status", adapter.vanCheck.isChecked() ? "1" : "0");
		HttpRequestTask requestTask = new HttpRequestTask(params[0], 2, paraMap, "jany", 1);
		
		Integer returnCode;
		try {
			JSONObject paraJson = requestTask.request();
			// A null reply yields -3, and a missing or non-integer isok yields -2 through the
			// catch, so the codes 1, 0 and -1 come only from the server.
			returnCode = paraJson != null ? Integer.valueOf(paraJson.getInt("isok")) : Integer.valueOf(-3);
		} catch (JSONException e) {
			e.printStackTrace();
			returnCode = -2;
		}

		return returnCode;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Codes other than 1, 0, -1, -2 and -3 show no message.
		if (result == 0) {
			showMessage("操作失败，服务器出错！");
		} else if (result == 1) {
			((ProductOrderSellStockActivity)activity).addStockAmount(adapter.index, 
					Double.valueOf(Double.parseDouble(adapter.amountView.getText().toString().trim())));
			showMessage("添加成功！");
		} else if (result == -1) {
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
