/*
 * Opens the capacity search screen, passing the current product sort as an int and its display
 * name.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

class CapacitySearchClickListener implements View.OnClickListener {
	final CompanyCapacityListActivity activity;

	CapacitySearchClickListener(CompanyCapacityListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity.getBaseContext(),
				CompanyCapacitySearchActivity.class);
		intent.putExtra("sortId",
				Integer.parseInt((String)activity.requestParams.get("productSort")));
		intent.putExtra("sortName", activity.proName);
		// Request code 1 identifies this screen's result in the list activity.
		activity.startActivityForResult(intent, 1);
	}
}
