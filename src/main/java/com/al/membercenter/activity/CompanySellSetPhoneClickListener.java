package com.al.membercenter.activity;

import android.content.Intent;
import android.view.View;

//供应精选设置页面
class CompanySellSetPhoneClickListener implements View.OnClickListener {

	final CompanySellSetActivity activity;

	CompanySellSetPhoneClickListener(CompanySellSetActivity paramCompanySellSetActivity) {
		activity = paramCompanySellSetActivity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity,
				UpdateCellPhoneActivity.class);
		// Passes the current number under "phone". Request code 2 must match the activity's result
		// handling.
		localIntent.putExtra("phone", activity.newPhone);
		activity.startActivityForResult(localIntent, 2);
	}
}
