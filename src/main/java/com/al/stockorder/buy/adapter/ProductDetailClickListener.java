/*
 * Opens the buyer-side order detail for the product's root order when the product area is tapped.
 * It behaves like the header's detail listener: the shared intent field is replaced on each tap.
 */
package com.al.stockorder.buy.adapter;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.stockorder.buy.activity.StockOrderBuyActivity;
import com.al.stockorder.buy.activity.StockOrderBuyDetailActivity;

class ProductDetailClickListener implements View.OnClickListener {
	final BuyOrderAdapter adapter;
	private final int indentRootId;

	ProductDetailClickListener(BuyOrderAdapter adapter,
			final int indentRootId) {
		this.adapter = adapter;
		this.indentRootId = indentRootId;
	}

	@Override
	public void onClick(View v) {
		adapter.intent = new Intent();
		adapter.intent.setClass(adapter.context,StockOrderBuyDetailActivity.class);
		adapter.intent.putExtra("buyorsell", "buyer");
		adapter.intent.putExtra("indentRootId", indentRootId);
		// The transition is set right after startActivity. The cast needs the context to be a
		// StockOrderBuyActivity.
		adapter.context.startActivity(adapter.intent);
		((StockOrderBuyActivity) adapter.context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
