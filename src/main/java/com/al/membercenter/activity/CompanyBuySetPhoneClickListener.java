/*
 * Opens UpdateCellPhoneActivity for a result with request code 2. It passes the unmasked newPhone
 * in the extra named phone, not the masked text on screen.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.view.View;

//求购精选设置页面
class CompanyBuySetPhoneClickListener implements View.OnClickListener {
	final CompanyBuySetActivity activity;

	CompanyBuySetPhoneClickListener(CompanyBuySetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, UpdateCellPhoneActivity.class);
		intent.putExtra("phone", activity.newPhone);
		activity.startActivityForResult(intent, 2);
	}
}
