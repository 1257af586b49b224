package com.al.tradenews;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TimeRightClickListener listener;
    private final TextView dateText;

    EndDateSetListener(TimeRightClickListener timeRightClickListener, TextView textView) {
        this.listener = timeRightClickListener;
        this.dateText = textView;
    }

    /**
     * i2 is the zero-based month, so 2 displays as 3, with no zero padding.
     */
    public void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        this.dateText.setText(new StringBuilder(String.valueOf(i)).append("-").append(i2 + 1).append("-").append(i3).toString());
        Calendar instance = Calendar.getInstance();
        // The time is fixed at 00:00:01, unlike rangeStart, which keeps the current time.
        // Milliseconds still come from the current time.
        instance.set(i, i2, i3, 0, 0, 1);
        this.listener.activity.rangeEnd = instance.getTimeInMillis();
    }
}
