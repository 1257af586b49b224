package com.al.membercenter.activity;

import android.view.View;

//企业资料设置（公开资料，公司信息）
public class CompanyInfoTabClickListener implements View.OnClickListener {

	final CompanyInfoActivity activity;
	private int page = 0;

	public CompanyInfoTabClickListener(CompanyInfoActivity paramCompanyInfoActivity, int paramInt) {
		activity = paramCompanyInfoActivity;
		// Each tab gets its page index when it is built, and a click only switches the pager.
		page = paramInt;
	}

	@Override
	public void onClick(View paramView) {
		activity.viewPager.setCurrentItem(page);
	}
}
