/*
 * Confirms a buy-now quantity. After the range checks pass, it opens the checkout screen, stores
 * the quantity in the shared product parameters, and queues the buy-now request.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;
import com.al.common.entity.AppConfig;
import com.al.index.shopcart.PayMyShopCartActivity;

class QuantityDialogConfirmListener implements DialogInterface.OnClickListener {
	final PurchaseQuantityClickListener parent;
	private final EditText input;

	QuantityDialogConfirmListener(PurchaseQuantityClickListener parent,
			EditText input) {
		super();
		this.parent = parent;
		this.input = input;
	}

	/**
	 * Buy-now path: the typed quantity must lie within minOrder to stock inclusive. Values between
	 * steps are accepted. Non-numeric input is refused as below minOrder.
	 */
	public void onClick(DialogInterface dialog, int which) {
		double num;
		try {
			num = Double.parseDouble(input.getText().toString());
		} catch (NumberFormatException e) {
			// Negative infinity is below any minimum, so unparseable text always takes the first
			// branch and the second parse below is never reached with bad text.
			num = Double.NEGATIVE_INFINITY;
		}
		if (num < parent.minOrder) {
			Toast.makeText(parent.activity.getApplicationContext(),
					"订购量不能小于起订量", Toast.LENGTH_SHORT)
					.show();
		} else if(parent.stock<Double.parseDouble(input.getText().toString())){
			Toast.makeText(parent.activity.getApplicationContext(),
					"订购量不能大于库存量", Toast.LENGTH_SHORT)
					.show();
		}else{
			// The checkout screen is started before the request is queued, so it opens before the
			// server has answered.
			Intent intent = new Intent(parent.activity, PayMyShopCartActivity.class);
			intent.putExtra("buyNow", 1);
			parent.activity.startActivity(intent);
			// "num" is written into the static parameter map, so the request below sends it, and
			// it stays in the map for later requests from this screen.
			ProductDetilActivity.productParams.put("num", input.getText().toString());
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_shopcart/shopbuyNow.htmls",
					2, ProductDetilActivity.productParams, "p_012", 1));
		}
		
	}
}
