/*
 * Checked-change listener that colors a compound button's text white when checked and brown when
 * unchecked, reading both colors from the evaluate activity's resources.
 */
package com.al.productordersell.activity;

import android.widget.CompoundButton;

import com.app.R;

/**
 * 选中状态改变时切换文字颜色
 * **/
class SellEvaluateCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ProductOrderSellEvaluateActivity activity;
	
	SellEvaluateCheckedListener(ProductOrderSellEvaluateActivity outer) {
		activity = outer;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		// Only the button passed in is touched, so one listener instance can serve several
		// buttons.
		if (checked) {
			button.setTextColor(activity.getResources().getColor(R.color.global_white));
		} else {
			button.setTextColor(activity.getResources().getColor(R.color.global_text_brown));
		}
	}
	
}
