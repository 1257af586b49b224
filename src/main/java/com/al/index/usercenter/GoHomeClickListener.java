/*
 * Starts MainActivity after setting its static current tab to 1.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.app.MainActivity;

class GoHomeClickListener implements View.OnClickListener {
	final CompanyProductListActivity activity;

	GoHomeClickListener(CompanyProductListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				MainActivity.class);
		MainActivity.setCurrentTab(1);
		activity.startActivity(intent);
	}
}
