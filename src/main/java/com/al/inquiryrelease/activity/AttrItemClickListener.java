/*
 * Handles a tap on a menu row: it records the row as selected, marks the row active in the menu
 * drawer, and starts an AttrSetLoadTask for the row's code on the shared executor. It then stores
 * the row's name and code on the activity and puts the name, with a fixed suffix, in the header
 * title.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.widget.AdapterView;

import com.app.common.util.ExecutorHolder;
import com.al.index.adapter.MenuItem;

class AttrItemClickListener implements AdapterView.OnItemClickListener {

	final InquiryAttrSetActivity activity;

	AttrItemClickListener(InquiryAttrSetActivity activity) {      
		super();
		this.activity = activity;

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.menuDrawer.setActiveView(view, position);
		// The code is turned into a String by concatenation and passed as the task's single
		// argument.
		new AttrSetLoadTask(activity).executeOnExecutor(ExecutorHolder.getExecutor(), new String[] { "" + ((MenuItem) activity.menuItems.get(position)).getCode() });
		activity.filterText = ((MenuItem) activity.menuItems.get(position)).getName();
		activity.dataLoaded = ((MenuItem) activity.menuItems.get(position)).getCode();
		activity.setHeaderTitle(activity.filterText + "询盘设置");

	}

}
