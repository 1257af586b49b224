/*
 * Opens UpdateCellPhoneActivity for a result with request code 2. It passes the unmasked newPhone
 * in the extra named phone, not the masked text on screen.
 */
package com.al.membercenter.activity;

import android.content.Intent;
import android.view.View;

//供应精选设置页面
class CompanySellSetPhoneClickListener implements View.OnClickListener {

	final CompanySellSetActivity activity;

	CompanySellSetPhoneClickListener(CompanySellSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				UpdateCellPhoneActivity.class);
		intent.putExtra("phone", activity.newPhone);
		activity.startActivityForResult(intent, 2);
	}
}
