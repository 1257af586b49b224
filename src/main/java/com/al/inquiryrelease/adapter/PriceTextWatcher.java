/*
 * Recomputes a total price on every text change. It hides the tip view, multiplies buyNum by the
 * unit price text and writes the product into the total field.
 */
package com.al.inquiryrelease.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PriceTextWatcher implements TextWatcher {
	final FeedbackClickListener holder;

	PriceTextWatcher(FeedbackClickListener feedbackClickListener) {
		this.holder = feedbackClickListener;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		holder.adapter.tipView.setVisibility(View.GONE);
		try {

			// An empty unit price counts as 0. For example, buyNum 3 and "2.5" give "7.5". Text
			// that will not parse shows a price-format warning instead.
			holder.adapter.totalPriceEdit.setText(""+holder.adapter.buyNum
					*
					Double.parseDouble
					(
							((
									holder.adapter.unitPriceEdit.getText().toString().equals(""))?"0":
									holder.adapter.unitPriceEdit.getText().toString()
							)
					)
			);
		} catch (NumberFormatException e) {
			holder.adapter.tipView.setVisibility(View.VISIBLE);
			holder.adapter.tipView.setText("价格格式有误");

		}
	}
}
