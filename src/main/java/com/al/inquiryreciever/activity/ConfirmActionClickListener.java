/*
 * Positive-button listener for the confirm dialog: each click starts a new ConfirmActionTask with
 * the stored URL and action, and the action string decides which parameters the request sends.
 */
package com.al.inquiryreciever.activity;

import android.content.DialogInterface;

class ConfirmActionClickListener implements DialogInterface.OnClickListener {
    final InquiryRecieverQuoteActivity activity;
    private final String requestUrl;
    private final String action;

    ConfirmActionClickListener(InquiryRecieverQuoteActivity activity, String requestUrl, String action) {
        this.activity = activity;
        this.requestUrl = requestUrl;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ConfirmActionTask(activity, activity).execute(requestUrl, action);
    }
}
