/*
 * Opens the capacity category drop-down over the tapped bottom-bar button, listing
 * CompanyCenterActivity.pageTitles. CapacitySortItemClickListener handles the choice.
 */
package com.al.index.usercenter.companycenter;

import android.view.View;

import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.view.FootBarView;

/**
 * 底部栏分类过滤按钮监听，弹出分类下拉列表
 */
class CapacitySortClickListener implements View.OnClickListener{
			final CapacityListFragment fragment;
			private final FootBarView footBar;
			
			CapacitySortClickListener(CapacityListFragment fragment,
					FootBarView footBar) {
				super();
				this.fragment = fragment;
				this.footBar = footBar;
			}

			@Override
			public void onClick(View v) {	
				// A new item listener is made on each tap and carries this listener, through which
				// it reaches the fragment.
				footBar.showDropDown(v,CompanyCenterActivity.pageTitles,new CapacitySortItemClickListener(this,footBar));	
			}
}
