/*
 * Negative-button handler for SendingOrderAdapter's confirm dialog; it keeps the adapter, but its
 * click handler runs no code.
 */
package com.al.productordersell.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final SendingOrderAdapter adapter;

    CancelDialogListener(SendingOrderAdapter sendingOrderAdapter) {
        adapter = sendingOrderAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
