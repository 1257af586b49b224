/*
 * Opens the footer's category dropdown, anchored at the tapped view and listing
 * CompanyCenterActivity.pageTitles. Each click builds a new SortItemClickListener that shares
 * footBar, so it can close the popup.
 */
package com.al.index.usercenter;

import android.view.View;

import com.al.index.usercenter.view.FootBarView;

/**
 * 分类选择
 */
class SortPopupClickListener implements View.OnClickListener {
	final CompanyProductListActivity activity;
	private final FootBarView footBar;

	SortPopupClickListener(CompanyProductListActivity activity, FootBarView footBar) {
		this.activity = activity;
		this.footBar = footBar;
	}

	@Override
	public void onClick(View v) {
		// 显示下拉框,参数：父组件，页名数组
		footBar.showDropDown(v, CompanyCenterActivity.pageTitles,
				new SortItemClickListener(this, footBar));
	}
}
