/*
 * Shows the footer bar's drop-down of CompanyCenterActivity.pageTitles, anchored at the tapped
 * view. A pick is handled by SortPopupItemListener, which reloads the capacity list for that
 * title.
 */
package com.al.index.usercenter;

import android.view.View;

import com.al.index.usercenter.view.FootBarView;

class SortPopupClickListener2 implements View.OnClickListener {

	final CompanyCapacityListActivity activity;

	private final FootBarView footBar;

	@Override
	public void onClick(View v) {
		footBar.showDropDown(v, CompanyCenterActivity.pageTitles, new SortPopupItemListener(this, footBar));
	}

	SortPopupClickListener2(CompanyCapacityListActivity activity, FootBarView footBar) {
		this.activity = activity;
		this.footBar = footBar;
	}
}
