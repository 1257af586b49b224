/*
 * Negative-button handler for the adapter's confirm dialog. It does nothing, so cancelling sends
 * no request and leaves the list as it is.
 */
package com.app.stockmanagement;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final StockInfoAdapter adapter;

    DialogCancelListener(StockInfoAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
