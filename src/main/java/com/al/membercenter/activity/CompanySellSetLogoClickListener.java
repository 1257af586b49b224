/*
 * Opens CompanyLogoViewActivity for a result with request code 1 when the logo row is clicked. It
 * reaches the activity through the load runnable that created it.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.view.View;

//供应精选设置页面
class CompanySellSetLogoClickListener implements View.OnClickListener {
	final CompanySellSetLoadRunnable parent;

	CompanySellSetLogoClickListener(
			CompanySellSetLoadRunnable parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(parent.activity,
				CompanyLogoViewActivity.class);
		parent.activity.startActivityForResult(intent, 1);
	}
}
