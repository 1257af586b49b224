/*
 * Runnable that fills the look-quote screen from the loaded JSON. It first shows the quote
 * summary, then builds the product adapter over the activity's indentList using the JSON's status,
 * and finally attaches the adapter to the list. A missing status shows an error and closes the
 * screen with result 1.
 */
package com.al.stockorder.sell.activity;

import org.json.JSONException;
import org.json.JSONObject;

class LookQuoteLoader implements Runnable {

	final StockOrderSellLookQuoteActivity activity;
	private final JSONObject json;

	LookQuoteLoader(
			StockOrderSellLookQuoteActivity activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	public void run() {
		// 显示报价信息
		activity.showQuoteInfo(json);
		try {
			// 填充数据
			activity.productAdapter = new LookQuoteAdapter(activity,activity,
					activity.getLayoutInflater(), activity.indentList, json
							.getInt("status"));
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showMessage("信息解析错误！");
			activity.finishWithResult(1);
		}
		activity.productList.setAdapter(activity.productAdapter);
	}
}
