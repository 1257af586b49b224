/*
 * Opens the detail screen from a product row. It passes the product's parent root order id rather
 * than the product id, so it shows the same seller-flagged screen as tapping the parent order row.
 */
package com.al.stockorder.sell.adapter;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.stockorder.sell.activity.StockOrderSellActivity;
import com.al.stockorder.sell.activity.StockOrderSellDetailActivity;

class  ProductDetailClickListener implements View.OnClickListener {
	final SellOrderAdapter adapter;
	private final int indentRootId;
	
	ProductDetailClickListener(SellOrderAdapter adapter,int indentRootId) {
		this.adapter = adapter;
		this.indentRootId = indentRootId;
	}

	@Override
	public void onClick(View v) {
		// 订单详情
		adapter.intent = new Intent();
		// The Intent is stored in the adapter's shared field, overwriting any earlier click's
		// Intent.
		adapter.intent.setClass(adapter.context, StockOrderSellDetailActivity.class);
		adapter.intent.putExtra("buyorsell", "seller");
		adapter.intent.putExtra("indentRootId", indentRootId);
		// The transition call follows startActivity so it affects this launch; the adapter context
		// must be a StockOrderSellActivity.
		adapter.context.startActivity(adapter.intent);
		((StockOrderSellActivity)adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);	
	}

}
