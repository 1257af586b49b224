/*
 * Opens a light-themed date picker preset to today for the clicked view; DateSetListener writes
 * the chosen date back into that same view.
 */
package com.al.inquiryrelease.activity;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import java.util.Calendar;

class DatePickClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	DatePickClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		// The clicked view must be a TextView, or the cast throws.
		final TextView view = (TextView) v;
		Calendar c = Calendar.getInstance();
		@SuppressWarnings("deprecation")
		DatePickerDialog date = new DatePickerDialog(activity, DatePickerDialog.THEME_HOLO_LIGHT,
				new DateSetListener(this,view),
				c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
		date.show();
	}
}
