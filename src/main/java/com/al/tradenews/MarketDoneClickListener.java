/*
 * Closes UserMarketAdd with result code 100, which tells UserMarketSet.onActivityResult to reload
 * its list.
 */
package com.al.tradenews;

import android.content.Intent;
import android.view.View;

class MarketDoneClickListener implements View.OnClickListener {
	final UserMarketAdd activity;

	MarketDoneClickListener(UserMarketAdd activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		final Intent intent = new Intent(activity, activity.getIntent().getClass());
		activity.setResult(100, intent);
		activity.finish();
	}
}
