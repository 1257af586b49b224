/*
 * Runnable that fills the evaluate screen with product name, buyer company and a trade index from
 * productOrder and buyUser, then wires the submit button; a missing key shows a parse error.
 */
package com.al.productordersell.activity;

import com.app.common.util.TextUtil2;

import org.json.JSONException;

/**
 * 加载评价界面的订单信息
 * **/
class SellEvaluateLoader implements Runnable {
	final ProductOrderSellEvaluateActivity activity;
	
	SellEvaluateLoader(ProductOrderSellEvaluateActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		try {
			activity.productNameView.setText(activity.productOrder.getString("productName1"));
			activity.buyerView.setText("采购商："+TextUtil2.trimName(activity.buyUser.getString("companyName")));
			// The index is price divided by 10000 and truncated, e.g. 25000 shows 2.
			activity.scoresView.setText("交易指数："+(int)(activity.productOrder.getDouble("price")/10000));
			
			// A JSONException skips this line, so the submit listener is attached only when every
			// field parsed.
			activity.submitButton.setOnClickListener(new SellEvaluateSubmitListener(this));
		} catch (JSONException e) {
			activity.showMessage("信息解析错误！");
			e.printStackTrace();
		}		
	}
	
}
