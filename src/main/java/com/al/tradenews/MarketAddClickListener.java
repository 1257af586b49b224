/*
 * Opens UserMarketAdd with the markets extra this screen received, using request code 100.
 */
package com.al.tradenews;

import android.content.Intent;
import android.view.View;

class MarketAddClickListener implements View.OnClickListener {
	final UserMarketSet activity;

	MarketAddClickListener(UserMarketSet activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, UserMarketAdd.class);
		intent.putExtra("markets", activity.getIntent().getSerializableExtra("markets"));
		activity.startActivityForResult(intent, 100);
	}
}
