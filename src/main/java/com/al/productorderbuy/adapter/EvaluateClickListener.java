/*
 * Opens the rating screen for one purchased order, putting the row's "id" into the bundle as
 * "orderid".
 */
package com.al.productorderbuy.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.al.productorderbuy.activity.ProductOrderBuyActivity;
import com.al.productorderbuy.activity.ProductOrderBuyEvaluateActivity;

import java.util.Map;

//对产品进行评价
class EvaluateClickListener implements View.OnClickListener {
	final BuyedOrderAdapter owner;
	private final int position;

	EvaluateClickListener(BuyedOrderAdapter adapter, int position) {
		this.owner = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		owner.intent = new Intent(owner.context, ProductOrderBuyEvaluateActivity.class);
		Bundle intentBundle = new Bundle();
		// The id is read at click time from the adapter's current items, so position must still be
		// a valid index then.
		intentBundle.putString("orderid", (String) ((Map)owner.items.get(position)).get("id"));
		
		// The adapter's context must be a ProductOrderBuyActivity; it starts the screen with
		// request code 1 and so receives the result.
		owner.intent.putExtras(intentBundle);
		((ProductOrderBuyActivity) owner.context).startActivityForResult(owner.intent, 1);
	}

}
