/*
 * A dialog button listener whose click does nothing beyond what the dialog itself does when a
 * button is pressed.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    final StockListActivity activity;

    NoOpDialogClickListener(StockListActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick( DialogInterface dialog, int which ) { }

}
