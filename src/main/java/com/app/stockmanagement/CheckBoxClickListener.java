/*
 * Passes a row checkbox click to the activity, with the row position and the checkbox's new state.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.CheckBox;

class CheckBoxClickListener implements View.OnClickListener {
    final StockInfoAdapter adapter;

    private final int position;

    CheckBoxClickListener(StockInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * Android toggles a CheckBox before calling its click listener, so isChecked already holds the
     * state that setItemChecked records.
     */
    public void onClick(View view) {
        if (((CheckBox) view).isChecked())
            this.adapter.activity.setItemChecked(
                    this.position, true);
        else
            this.adapter.activity.setItemChecked(
                    this.position, false);
    }
}
