/*
 * Passes the new state of a checkbox straight to the search activity's checkAllItems, with no
 * handling of its own.
 */
package com.app.stockmanagement;

import android.widget.CompoundButton;

class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final StockSearchListActivity activity;

    CheckedChangeListener(StockSearchListActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.activity.checkAllItems(isChecked);
    }
}
