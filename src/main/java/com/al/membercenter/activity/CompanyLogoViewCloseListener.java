package com.al.membercenter.activity;

import android.view.View;

//公司logo上传界面
class CompanyLogoViewCloseListener implements View.OnClickListener {

	final CompanyLogoViewActivity activity;

	CompanyLogoViewCloseListener(CompanyLogoViewActivity paramCompanyLogoViewActivity) {
		activity = paramCompanyLogoViewActivity;
	}

	@Override
	public void onClick(View paramView) {
		// Finishes without setResult, so the caller gets the default cancelled result.
		activity.finish();
	}
}
