/*
 * Runnable that fills the bill detail views from the activity's productOrder JSON and binds
 * productList to an AccountSalesAdapter. On a missing key it stores a parse error text and posts
 * showErrorTask on the shared uiHandler.
 */
package com.al.productordersell.activity;

import com.app.common.util.TextUtil2;
import com.al.productordersell.adapter.AccountSalesAdapter;

import org.json.JSONException;

/**
 * 解析对象信息
 * **/
class SellBillDetailLoader implements Runnable {
	final ProductOrderSellBillActivity activity;
	
	SellBillDetailLoader(ProductOrderSellBillActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		try {
			// The unit is read once and appended to both quantity lines and given to the adapter,
			// e.g. amounts 20 with unit kg shows 总需求量：20kg.
			String unit = activity.productOrder.getString("unit");
			
			activity.orderNumView.setText("订单号："
					+ activity.productOrder.getString("indentNo"));
			activity.sellerView.setText("供方："
					+ TextUtil2.trimName(activity.productOrder
							.getString("companyName_s")));
			activity.buyerView.setText("需方："
					+ TextUtil2.trimName(activity.productOrder
							.getString("companyName")));
			activity.productNameView.setText("产品名称："
					+ activity.productOrder.getString("productName1"));
			activity.amountView.setText("总需求量："
					+ activity.productOrder.getString("amounts") + unit);
			activity.realAmountView.setText("实际交易量："
					+ activity.productOrder.getString("getNum") + unit);
			activity.moneyView.setText("订单总额："
					+ activity.productOrder.getString("prices") + "元");
			activity.realMoneyView.setText("实际交易额："
					+ activity.productOrder.getString("totalPrice") + "元");

			activity.productListView
					.setAdapter(new AccountSalesAdapter(activity,
							activity.productList, activity.inflater, unit));
		} catch (JSONException e) {
			// A JSONException skips every later setText call and the adapter binding, so views
			// filled before the missing key keep their new text.
			activity.errorMessage = "信息解析错误！";
			ProductOrderSellBillActivity.uiHandler.post(activity.showErrorTask);
			e.printStackTrace();
		}		
	}
	
}
