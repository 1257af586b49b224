package com.al.tradenews;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TimeLeftClickListener listener;
    private final TextView dateText;

    StartDateSetListener(TimeLeftClickListener timeLeftClickListener, TextView textView) {
        this.listener = timeLeftClickListener;
        this.dateText = textView;
    }

    /**
     * i2 is the zero-based month, so 2 displays as 3, with no zero padding.
     */
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        this.dateText.setText(new StringBuilder(String.valueOf(i)).append("-").append(i2 + 1).append("-").append(i3).toString());
        Calendar instance = Calendar.getInstance();
        // set(y, m, d) keeps the current time of day, so rangeStart carries the present hour and
        // minute.
        instance.set(i, i2, i3);
        this.listener.activity.rangeStart = instance.getTimeInMillis();
    }
}
