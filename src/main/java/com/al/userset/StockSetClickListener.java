/*
 * Routes the stock-settings tap. A null city name in the session is treated as not logged in, so
 * it starts the login screen for a result with request code 100. Otherwise it opens the stock
 * attribute settings.
 */
package com.al.userset;

import android.content.Intent;
import android.view.View;

import com.app.GoobleService;
import com.al.account.logregactivity.AccountLoginActivity;
import com.app.stockmanagement.StockAttrSetActivity;

class StockSetClickListener implements View.OnClickListener {
	final AllSetActivity activity;

	StockSetClickListener(AllSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (GoobleService.session.getCityName() == null) {
			Intent in = new Intent(this.activity, AccountLoginActivity.class);
			this.activity.startActivityForResult(in, 100);
		} else {
			Intent in = new Intent(this.activity, StockAttrSetActivity.class);
			this.activity.startActivity(in);
		}
	}
}
