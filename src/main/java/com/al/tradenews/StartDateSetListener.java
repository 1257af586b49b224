/*
 * Takes the start date picked in TimeLeftClickListener's dialog, shows it in dateText as
 * year-month-day and stores it in rangeStart as epoch milliseconds.
 */
package com.al.tradenews;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TimeLeftClickListener listener;
    private final TextView dateText;

    StartDateSetListener(TimeLeftClickListener listener, TextView dateText) {
        this.listener = listener;
        this.dateText = dateText;
    }

    /**
     * monthOfYear is the zero-based month, so 2 displays as 3, with no zero padding.
     */
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.dateText.setText(new StringBuilder(String.valueOf(year)).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth).toString());
        Calendar instance = Calendar.getInstance();
        // This three-argument set keeps the current hour, minute, second and millisecond, so
        // rangeStart carries the time the date was picked, unlike the 00:00:01 end date.
        instance.set(year, monthOfYear, dayOfMonth);
        this.listener.activity.rangeStart = instance.getTimeInMillis();
    }
}
