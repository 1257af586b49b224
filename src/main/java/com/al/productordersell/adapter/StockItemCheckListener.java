/*
 * Reports a checkbox toggle for one stock-item row to its adapter, as "1" or "0" together with the
 * row position captured when the listener was created.
 */
package com.al.productordersell.adapter;

import android.widget.CompoundButton;

class StockItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final StockItemAdapter adapter;
    private final int position;

    StockItemCheckListener(StockItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            adapter.setItemChecked(position, "1");
        } else {
            adapter.setItemChecked(position, "0");
        }
    }
}
