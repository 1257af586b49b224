/*
 * Writes a picked date into the target text view as year-month-day with two-digit month and day.
 */
package com.al.inquiryrelease.activity;

import android.app.DatePickerDialog.OnDateSetListener;
import android.widget.DatePicker;
import android.widget.TextView;

class DateSetListener implements OnDateSetListener {
	final DatePickClickListener parent;
	private final TextView view;
	DateSetListener(DatePickClickListener parent, TextView view){
		this.parent=parent;
		this.view=view;
	}
	public void onDateSet(DatePicker dp, int year, int monthOfYear,int dayOfMonth) {
		// monthOfYear is zero based, so 1 is added before padding; monthOfYear 0 and dayOfMonth 5
		// give "01" and "05".
		String month = ((monthOfYear + 1) < 10) ? ("0" + (monthOfYear + 1)):((monthOfYear+1)+"");
		String day = (dayOfMonth < 10) ? ("0" + dayOfMonth):(dayOfMonth+"");
		String date = year + "-" + month + "-" + day;
		view.setText(date);
	}
}
