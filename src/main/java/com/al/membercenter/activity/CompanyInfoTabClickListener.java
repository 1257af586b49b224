/*
 * Moves the activity's ViewPager to the page index this listener was built with, so each instance
 * targets a single page.
 */
package com.al.membercenter.activity;

import android.view.View;

//企业资料设置（公开资料，公司信息）
public class CompanyInfoTabClickListener implements View.OnClickListener {

	final CompanyInfoActivity activity;
	private int page = 0;

	public CompanyInfoTabClickListener(CompanyInfoActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(page);
	}
}
