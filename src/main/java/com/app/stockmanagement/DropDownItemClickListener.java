/*
 * Applies the sort at the tapped position to the activity's unit labels and closes the popup. The
 * position indexes sortList directly, so the list shown must follow sortList's order.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.AdapterView;

class DropDownItemClickListener implements AdapterView.OnItemClickListener {
	final AddStockActivity activity;

	DropDownItemClickListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		activity.setUnitLabels(activity.sortList.get(position));
		activity.popupWindow.dismiss();
	}
}
