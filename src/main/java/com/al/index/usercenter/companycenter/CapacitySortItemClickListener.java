/*
 * Handles a choice in the capacity category drop-down. It closes the popup and opens
 * CompanyCapacityListActivity with the chosen category's SortFactory id and its title.
 */
package com.al.index.usercenter.companycenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.SortFactory;
import com.al.index.usercenter.CompanyCapacityListActivity;
import com.al.index.usercenter.CompanyCenterActivity;
import com.al.index.usercenter.view.FootBarView;

/**
 * 底部栏分类下拉列表项点击事件
 */
class CapacitySortItemClickListener implements AdapterView.OnItemClickListener{
				/**
				 * Used only for its fragment field, which supplies the Activity context and
				 * startActivity.
				 */
				final CapacitySortClickListener sortListener;
				private final FootBarView footBar;
				
				CapacitySortItemClickListener(CapacitySortClickListener sortListener,
						FootBarView footBar) {
					super();
					this.sortListener = sortListener;
					this.footBar = footBar;
				}

				@Override
				public void onItemClick(AdapterView parent, View view,int position, long id) {
						// The popup is closed first, so it is gone before the new Activity starts.
						footBar.getPopupWindow().dismiss();				
						Intent i = new Intent(sortListener.fragment.getActivity(),CompanyCapacityListActivity.class);
						// The position indexes the same pageTitles array the drop-down shows. If
						// getSortByName returns null for that title, getId() throws
						// NullPointerException.
						i.putExtra("sortName", SortFactory.getinstance().getSortByName(CompanyCenterActivity.pageTitles[position]).getId()+"");
						// proname carries the displayed title itself. sortName carries the
						// category id, turned into a String by concatenation.
						i.putExtra("proname", CompanyCenterActivity.pageTitles[position]);
						sortListener.fragment.startActivity(i);		
				}
}
