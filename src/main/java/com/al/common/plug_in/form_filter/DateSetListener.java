/*
 * Formats the picked date as a zero-padded year-month-day string and writes it into the start or
 * end field chosen by dateTarget. A date that would put the start after the end is refused with a
 * toast.
 */
package com.al.common.plug_in.form_filter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.app.common.util.ValidateUtil;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	private final Globle_FormFilterActivity activity;

	DateSetListener(Globle_FormFilterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// DatePicker months are zero-based, so one is added before padding; e.g. monthOfYear 2 and
		// dayOfMonth 5 give "03" and "05".
		String month = new StringBuilder(String.valueOf(monthOfYear + 1))
				.toString();
		if (monthOfYear + 1 < 10)
			month = "0" + month;
		String d = new StringBuilder(String.valueOf(dayOfMonth)).toString();
		if (dayOfMonth < 10)
			d = "0" + d;
		String dateText = new StringBuilder().append(year).append("-")
				.append(month).append("-").append(d).toString();

		switch (activity.dateTarget) {
		case 1:
			String endText = activity.endEdit.getText().toString().trim();
			if (endText.length() > 0) {
				// The check runs only when the end field is non-empty; a compareDate result of 1
				// is treated as "start is later", and then the field is left unchanged.
				if (ValidateUtil.compareDate(dateText, endText) == 1) {
					activity.showToast("起始时间不能晚于结束时间");
					return;
				}
			}
			activity.startEdit.setText(dateText);
			break;
		case 2:
			String startText = activity.startEdit.getText().toString().trim();
			if (startText.length() > 0) {
				// Same rule seen from the end side: the stored start is compared against the new
				// end date.
				if (ValidateUtil.compareDate(startText, dateText) == 1) {
					activity.showToast("结束时间不能早于起始时间");
					return;
				}
			}
			activity.endEdit.setText(dateText);
			break;
		// dateTarget is 0 until a date field is clicked, so a callback before that changes
		// nothing.
		default:
		}
	}

}
