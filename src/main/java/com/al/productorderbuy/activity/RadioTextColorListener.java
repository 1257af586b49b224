/*
 * Recolours a button's text whenever its checked state changes: white while checked and brown once
 * unchecked, so the chosen option stands out from the others in its group.
 */
package com.al.productorderbuy.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.app.R;

class RadioTextColorListener implements OnCheckedChangeListener {
	
	final ProductOrderBuyEvaluateActivity activity;
	
	RadioTextColorListener(ProductOrderBuyEvaluateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			buttonView.setTextColor(activity.getResources().getColor(R.color.global_white));
		} else {
			buttonView.setTextColor(activity.getResources().getColor(R.color.global_text_brown));
		}
	}
}
