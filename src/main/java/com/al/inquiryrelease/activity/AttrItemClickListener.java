package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.common.util.ExecutorHolder;
import com.al.index.adapter.MenuItem;

/**
 * Side-menu click on the attribute settings screen. It records the index, highlights the item,
 * loads that item's attribute set by code, and puts the item name in the header.
 */
class AttrItemClickListener implements AdapterView.OnItemClickListener {

	final InquiryAttrSetActivity activity;

	AttrItemClickListener(InquiryAttrSetActivity inquiryattrsetactivity) {      
		super();
		activity = inquiryattrsetactivity;

	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		activity.selectedIndex = i;
		activity.menuDrawer.setActiveView(view, i);
		new AttrSetLoadTask(activity).executeOnExecutor(ExecutorHolder.getExecutor(), new String[] { "" + ((MenuItem) activity.menuItems.get(i)).getCode() });
		activity.filterText = ((MenuItem) activity.menuItems.get(i)).getName();
		// dataLoaded holds the chosen item's code.
		activity.dataLoaded = ((MenuItem) activity.menuItems.get(i)).getCode();
		activity.setHeaderTitle(activity.filterText + "询盘设置");

	}

}
