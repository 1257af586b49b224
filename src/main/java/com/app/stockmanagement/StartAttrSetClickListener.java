/*
 * Opens StockAttrSetActivity with a plain intent, no extras and no result request, so nothing is
 * returned to this activity.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.view.View;

class StartAttrSetClickListener implements View.OnClickListener {
	final AddStockActivity activity;

	StartAttrSetClickListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, StockAttrSetActivity.class);
		activity.startActivity(intent);
	}
}
