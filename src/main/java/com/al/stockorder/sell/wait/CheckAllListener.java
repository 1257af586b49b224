/*
 * Handles the select-all checkbox by mapping its new state to 1 or 0. It hands that value to
 * setAllChecked, which writes it into the check flag of every row, orders and goods alike, and
 * refreshes the list.
 */
package com.al.stockorder.sell.wait;

import android.view.View;
import android.widget.CheckBox;

class CheckAllListener implements View.OnClickListener {
	final IndentGoodsVanActivity activity;
	CheckAllListener(IndentGoodsVanActivity activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		CheckBox temp = (CheckBox) v;
		int isChecked = 0;
		if(temp.isChecked())
		{
			isChecked = 1;
		}
		else
		{
			isChecked = 0;
		}

		IndentGoodsVanActivity.invokeSetAllChecked(activity, isChecked);
	}

}
