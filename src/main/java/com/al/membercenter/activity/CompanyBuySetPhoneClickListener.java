package com.al.membercenter.activity;

import android.content.Intent;
import android.view.View;

//求购精选设置页面
class CompanyBuySetPhoneClickListener implements View.OnClickListener {
	final CompanyBuySetActivity activity;

	CompanyBuySetPhoneClickListener(CompanyBuySetActivity paramCompanyBuySetActivity) {
		activity = paramCompanyBuySetActivity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity, UpdateCellPhoneActivity.class);
		// Passes the current number under "phone". Request code 2 must match the activity's result
		// handling.
		localIntent.putExtra("phone", activity.newPhone);
		activity.startActivityForResult(localIntent, 2);
	}
}
