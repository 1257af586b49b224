/*
 * Takes the end date picked in TimeRightClickListener's dialog, shows it in dateText as
 * year-month-day and stores it in rangeEnd as epoch milliseconds.
 */
package com.al.tradenews;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TimeRightClickListener listener;
    private final TextView dateText;

    EndDateSetListener(TimeRightClickListener listener, TextView dateText) {
        this.listener = listener;
        this.dateText = dateText;
    }

    /**
     * monthOfYear is the zero-based month, so 2 displays as 3, with no zero padding.
     */
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.dateText.setText(new StringBuilder(String.valueOf(year)).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth).toString());
        Calendar instance = Calendar.getInstance();
        // The clock becomes 00:00:01, but milliseconds keep their current value because this set
        // does not clear that field.
        instance.set(year, monthOfYear, dayOfMonth, 0, 0, 1);
        this.listener.activity.rangeEnd = instance.getTimeInMillis();
    }
}
