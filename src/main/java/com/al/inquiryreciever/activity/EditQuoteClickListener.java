/*
 * Opens the owner activity's price dialog for the editQuote URL with action editquote, for which
 * SendQuoteTask sends the stored quote id.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

import com.al.common.entity.AppConfig;

class EditQuoteClickListener implements View.OnClickListener {
    final ParseQuoteRunnable owner;

    EditQuoteClickListener(ParseQuoteRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showQuoteDialog(AppConfig.baseUrl
        		+ "android_inquiry_s/editQuote.htmls", "editquote");
    }
}
