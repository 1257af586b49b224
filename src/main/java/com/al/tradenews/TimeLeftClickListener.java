/*
 * Opens a date picker preset to today; StartDateSetListener writes the chosen date to dateText and
 * rangeStart.
 */
package com.al.tradenews;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

class TimeLeftClickListener implements View.OnClickListener {
    final PriceDetailActivity activity;
    private final TextView dateText;

    TimeLeftClickListener(PriceDetailActivity activity, TextView dateText) {
        this.activity = activity;
        this.dateText = dateText;
    }

    public void onClick(View view) {
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; 3 goes in as the dialog's
        // theme argument.
        new DatePickerDialog(this.activity, 3, new StartDateSetListener(this, this.dateText), instance.get(1), instance.get(2), instance.get(5)).show();
    }
}
