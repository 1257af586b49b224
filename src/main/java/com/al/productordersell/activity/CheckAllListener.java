/*
 * Handles a click on the select-all checkbox by passing its new state to setAllChecked, as 1 for
 * checked or 0 for unchecked.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.CheckBox;

class CheckAllListener implements View.OnClickListener {

	final ProductOrderGoodsVanActivity activity;

	CheckAllListener(ProductOrderGoodsVanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean checked = ((CheckBox) v).isChecked();
		activity.setAllChecked(checked ? 1 : 0);
	}

}
