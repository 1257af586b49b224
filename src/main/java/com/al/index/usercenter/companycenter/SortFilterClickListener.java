/*
 * Opens the product category drop-down over the tapped button, listing
 * CompanyCenterActivity.pageTitles. SortFilterItemClickListener handles the choice.
 */
package com.al.index.usercenter.companycenter;

import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.view.FootBarView;

/**
 * 分类过滤按钮监听，弹出分类下拉列表
 */
class SortFilterClickListener implements View.OnClickListener{
		final ProductListFragment fragment;
		private final FootBarView footBar;
		
		SortFilterClickListener(ProductListFragment fragment,
				FootBarView footBar) {
			super();
			this.fragment = fragment;
			this.footBar = footBar;
		}

		@Override
		public void onClick(View v) {
			// A new item listener is made on each tap and carries this listener, through which it
			// reaches the fragment.
			footBar.showDropDown(v,CompanyCenterActivity.pageTitles,new SortFilterItemClickListener(this,footBar));	
		}
}
