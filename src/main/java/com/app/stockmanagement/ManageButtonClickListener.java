/*
 * Opens the manage popup for one row and records which row it belongs to.
 */
package com.app.stockmanagement;

import android.view.View;

class ManageButtonClickListener implements View.OnClickListener {
    final StockInfoAdapter adapter;

    private final int position;

    ManageButtonClickListener(StockInfoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * defaultPosition is set first because the menu's item handler reads the row from that field.
     * The popup is built by showPopupMenu only while popupWindow is null, and later clicks reuse
     * it.
     */
    public void onClick(View view) {
        this.adapter.activity.defaultPosition = this.position;
        if (this.adapter.activity.popupWindow == null) {
            this.adapter.showPopupMenu(view, this.position);
        } else {
            this.adapter.activity.popupWindow.showAsDropDown(view, 0, 0);
        }
    }
}
