/*
 * Keeps the two header tabs in step with the ViewPager. On each page selection it gives the
 * selected tab the checked background and text style and resets the other tab. initialTab holds
 * the previously selected page, so the old tab is reset only on a real switch.
 */
package com.al.membercenter.activity;

import android.support.v4.view.ViewPager;

import com.app.R;

//企业资料设置（公开资料，公司信息）
public class CompanyInfoPageChangeListener implements ViewPager.OnPageChangeListener {
	final CompanyInfoActivity activity;

	public CompanyInfoPageChangeListener(CompanyInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			// comInfoTab is reset only when page 1 was selected before. For example, moving from 1
			// to 0 unchecks it, while reselecting 0 leaves it alone.
			if (activity.initialTab == 1) {
				activity.comInfoTab.setBackgroundResource(R.drawable.com_info_head_bg);
				activity.comInfoTab.setTextAppearance(activity, R.style.com_info_head);
			}
			activity.basicInfoTab.setBackgroundResource(R.drawable.com_info_head_ckd_bg);
			activity.basicInfoTab.setTextAppearance(activity, R.style.com_info_head_ckd_btn);
			break;
		case 1:
			if (activity.initialTab == 0) {
				activity.basicInfoTab.setBackgroundResource(R.drawable.com_info_head_bg);
				activity.basicInfoTab.setTextAppearance(activity, R.style.com_info_head);
			}
			activity.comInfoTab.setBackgroundResource(R.drawable.com_info_head_ckd_bg);
			activity.comInfoTab.setTextAppearance(activity, R.style.com_info_head_ckd_btn);
			break;
		}
		// Stored after styling, because the checks above compare against the previous page.
		// Positions other than 0 and 1 change no styles but are still recorded here.
		activity.initialTab = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
