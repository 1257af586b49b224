/*
 * Date picker listener that keeps the picked date on the adapter and shows or hides the
 * production-date tip at once. The text form goes into the picker's tag, which StockAddTask later
 * sends, and is copied to adapter.selectedDate, which StockAddConfirmListener checks again.
 */
package com.al.productordersell.adapter;

import android.view.View;
import android.widget.DatePicker;

import java.text.ParseException;

class ProductionDateChangeListener implements DatePicker.OnDateChangedListener {
	
	final StockListAdapter adapter;
	
	ProductionDateChangeListener(StockListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		// store the picked date as yyyy-MM-dd in the picker's tag
		if (monthOfYear < 9) {
			// monthOfYear starts at zero, so values below 9 are months 1 to 9 and need a leading
			// zero. For example, year Y with monthOfYear 2 and day 5 becomes Y-03-05.
			if (dayOfMonth < 10) {
				adapter.datePicker.setTag(year + "-0" + (monthOfYear + 1) + "-0" + dayOfMonth);
			} else {
				adapter.datePicker.setTag(year + "-0" + (monthOfYear + 1) + "-" + dayOfMonth);
			}
		} else {
			if (dayOfMonth < 10) {
				adapter.datePicker.setTag(year + "-" + (monthOfYear + 1) + "-0" + dayOfMonth);
			} else {
				adapter.datePicker.setTag(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
			}
		}
		adapter.selectedDate = adapter.datePicker.getTag().toString();
		try {
			// The tip is hidden when isDateNotBefore(initialDate, selectedDate) holds and shows
			// the production-date warning otherwise. A parse failure is only printed and leaves
			// the tip unchanged.
			if (adapter.isDateNotBefore(adapter.initialDate, adapter.selectedDate)) {
				adapter.tipView.setText("");
				adapter.tipView.setVisibility(View.GONE);
			} else {
				adapter.tipView.setText("生产日期必须在当前日期之前！");
				adapter.tipView.setVisibility(View.VISIBLE);
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}
}
