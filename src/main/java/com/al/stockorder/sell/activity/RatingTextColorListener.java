/*
 * Checked-change listener that turns a compound button's text white while it is checked and back
 * to brown when it is unchecked.
 */
package com.al.stockorder.sell.activity;

import android.widget.CompoundButton;

import com.app.R;

class RatingTextColorListener implements CompoundButton.OnCheckedChangeListener {

	final StockOrderSellEvaluateActivity activity;

	RatingTextColorListener(StockOrderSellEvaluateActivity activity) {
		this.activity = activity;
	}

	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			button.setTextColor(activity.getResources().getColor(
					R.color.global_white));
		} else {
			button.setTextColor(activity.getResources().getColor(
					R.color.global_text_brown));
		}
	}
}
