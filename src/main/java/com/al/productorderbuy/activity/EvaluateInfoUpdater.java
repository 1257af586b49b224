/*
 * Fills the evaluation screen with product name, supplier and a trade index from the order JSON,
 * then wires the submit button.
 */
package com.al.productorderbuy.activity;

import com.app.common.util.TextUtil2;

import org.json.JSONException;

class EvaluateInfoUpdater implements Runnable {
	
	final ProductOrderBuyEvaluateActivity activity;
	
	EvaluateInfoUpdater(ProductOrderBuyEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			activity.productNameView.setText(activity.orderJson.getString("productName1"));
			activity.sellerView.setText("供应商：" + TextUtil2.formatName(activity.sellUserJson.getString("companyName")));
			// The cast truncates toward zero, e.g. price 25000 gives 2.5 and shows 2.
			activity.scoresView.setText("交易指数：" + (int) (activity.orderJson.getDouble("price") / 10000.0));
			
			// Attached only after every field parsed, so a parse error leaves the submit button
			// without this listener.
			activity.submitButton.setOnClickListener(new EvaluateSubmitListener(this));
		} catch (JSONException e) {
			activity.showError("信息解析错误！");
			e.printStackTrace();
		}
	}
}
