/*
 * Negative-button listener for the confirm dialog whose onClick does nothing, leaving the dialog
 * to its own handling of the button.
 */
package com.al.inquiryreciever.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
    final InquiryRecieverQuoteActivity activity;

    NoOpDialogListener(InquiryRecieverQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
