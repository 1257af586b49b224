/*
 * Uses the stock field's tag as a backup of its text across focus changes of the listened view.
 * Losing focus copies non-empty text into the tag, and gaining focus writes a non-empty tag back
 * into the field.
 */
package com.app.stockmanagement;

import android.view.View;

class CompanyFocusChangeListener implements View.OnFocusChangeListener {
	final AddStockActivity activity;

	CompanyFocusChangeListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (activity.stockText.getTag() != null
					&& !"".equals(activity.stockText.getTag().toString())) {
				activity.stockText.setText(activity.stockText.getTag().toString());
			}
		} else if (activity.stockText.getText() != null
				&& !"".equals(activity.stockText.getText().toString())) {
			// Empty text is never saved, so the tag keeps the last non-empty value.
			activity.stockText.setTag(activity.stockText.getText().toString());
		}
	}
}
