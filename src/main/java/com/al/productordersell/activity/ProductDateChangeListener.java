/*
 * Keeps the date picker's tag as a zero-padded yyyy-MM-dd string of the chosen date and copies it
 * into selectedDate. It then shows the tip when dateText is before that date and hides it when
 * dateText is on or after it.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.DatePicker;

import java.text.ParseException;

class ProductDateChangeListener implements DatePicker.OnDateChangedListener {

	final ProductOrderSellStockItemActivity activity;

	ProductDateChangeListener(ProductOrderSellStockItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, so 1 is added first, and a month or day under 10 gets a
		// leading zero; for example, month index 2 and day 5 give "-03-05".
		if ((monthOfYear + 1) < 10) {
			if (dayOfMonth < 10) {
				activity.datePicker.setTag(new StringBuilder().append(year).append("-0").append((monthOfYear + 1)).append("-0").append(dayOfMonth).toString());
			} else {
				activity.datePicker.setTag(new StringBuilder().append(year).append("-0").append((monthOfYear + 1)).append("-").append(dayOfMonth).toString());
			}
		} else {
			activity.datePicker.setTag(new StringBuilder().append(year).append("-").append((monthOfYear + 1)).append(dayOfMonth < 10 ? "-0" : "-").append(dayOfMonth).toString());
		}
		activity.selectedDate = activity.datePicker.getTag().toString();

		try {
			if (activity.isDateAfterOrEqual(activity.dateText, activity.selectedDate)) {
				activity.dialogTipView.setText("");
				activity.dialogTipView.setVisibility(View.GONE);
			} else {
				activity.dialogTipView.setText("生产日期必须在当前日期之前！");
				activity.dialogTipView.setVisibility(View.VISIBLE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

}
