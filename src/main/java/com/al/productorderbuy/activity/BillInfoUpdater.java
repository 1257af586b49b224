/*
 * Fills the bill screen from the productOrder JSON: order number, both company names, product,
 * demanded and real amounts with their unit, the order and real totals in yuan, and an account
 * list adapter built over stockList. Any missing key stops the fill part way and reports a parse
 * error through the UI handler.
 */
package com.al.productorderbuy.activity;

import com.app.common.util.TextUtil2;
import com.al.productorderbuy.adapter.AccountSalesAdapter;

import org.json.JSONException;

class BillInfoUpdater implements Runnable {
	
	final ProductOrderBuyBillActivity activity;
	
	BillInfoUpdater(ProductOrderBuyBillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			// Read once because both amount lines and the adapter append the same unit, e.g.
			// amounts "50" with unit "kg" shows the demand line ending in 50kg.
			String unit = activity.productOrder.getString("unit");
			
			activity.orderNumText.setText("订单号：" + activity.productOrder.getString("indentNo"));
			activity.sellerText.setText("供方：" + TextUtil2.formatName(activity.productOrder.getString("companyName_s")));
			activity.buyerText.setText("需方：" + TextUtil2.formatName(activity.productOrder.getString("companyName")));
			activity.productNameText.setText("产品名称：" + activity.productOrder.getString("productName1"));
			
			activity.amountText.setText("总需求量：" + activity.productOrder.getString("amounts") + unit);
			activity.realAmountText.setText("实际交易量：" + activity.productOrder.getString("getNum") + unit);
			activity.moneyText.setText("订单总额：" + activity.productOrder.getString("prices") + "元");
			activity.realMoneyText.setText("实际交易额：" + activity.productOrder.getString("totalPrice") + "元");
			
			activity.accountListView.setAdapter(new AccountSalesAdapter(activity, activity.stockList, activity.inflater, unit));
		} catch (JSONException e) {
			// errorMessage is set before errorTask is posted because the posted task reads it only
			// when it runs; views filled before the failing key keep their new text.
			activity.errorMessage = "信息解析错误！";
			activity.uiHandler.post(activity.errorTask);
			e.printStackTrace();
		}
	}
}
