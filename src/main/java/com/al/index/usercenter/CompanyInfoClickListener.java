/*
 * On click, starts CompanyInfoActivity from CompanyCenterActivity, passing no extras and asking
 * for no result.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

class CompanyInfoClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, CompanyInfoActivity.class);
		this.activity.startActivity(intent);
	}

	CompanyInfoClickListener(CompanyCenterActivity activity) {
		this.activity = activity;
	}

	final CompanyCenterActivity activity;
}
