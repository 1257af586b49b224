/*
 * Reacts to a category chosen in the side menu. It records the category as selected, starts
 * loading that category's attribute settings in the background, and updates the activity's current
 * product name, sort code and title.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.AdapterView;

import com.app.common.util.ExecutorHolder;

class AttrItemClickListener implements AdapterView.OnItemClickListener {
	AttrItemClickListener(StockAttrSetActivity stockAttrSetActivity) {
		this.activity = stockAttrSetActivity;
	}

	final StockAttrSetActivity activity;

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.menuDrawer.setActiveView(view, position);
		new LoadAttrSetTask(activity).executeOnExecutor(ExecutorHolder.getExecutor(), new String[] { activity.selectedList
				.get(position).getCode() + "" });
		// The attribute-row click listener reads these two fields later, when it opens an editor.
		activity.searchText = activity.selectedList.get(position).getName();
		activity.refreshFlag = activity.selectedList.get(position).getCode();
		activity.setActionTitle(activity.searchText+"快速入库设置");
	}

}
