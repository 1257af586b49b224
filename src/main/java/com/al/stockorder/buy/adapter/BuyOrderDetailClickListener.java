/*
 * Opens the buyer-side detail screen for one root order when a header's detail area is tapped,
 * then plays a slide-in transition. The intent is stored on the shared adapter field, so each tap
 * replaces the one before.
 */
package com.al.stockorder.buy.adapter;

import android.content.Intent;
import android.view.View;

import com.app.R;
import com.al.stockorder.buy.activity.StockOrderBuyActivity;
import com.al.stockorder.buy.activity.StockOrderBuyDetailActivity;

class BuyOrderDetailClickListener implements View.OnClickListener {
	private final int indentRootId;
	final BuyOrderAdapter adapter;

	BuyOrderDetailClickListener(BuyOrderAdapter adapter,
			final int indentRootId) {
		this.adapter=adapter;
		this.indentRootId = indentRootId;
	}

	@Override
	public void onClick(View v) {
		adapter.intent = new Intent();
		adapter.intent.setClass(adapter.context, StockOrderBuyDetailActivity.class);
		adapter.intent.putExtra("buyorsell", "buyer");
		adapter.intent.putExtra("indentRootId", indentRootId);
		// The transition is set right after startActivity. The cast needs the context to be a
		// StockOrderBuyActivity.
		adapter.context.startActivity(adapter.intent);
		((StockOrderBuyActivity) adapter.context).overridePendingTransition(
				R.anim.push_left_in, R.anim.push_left_out);
	}
}
