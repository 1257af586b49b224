/*
 * Hides the quote screen's action button and every quote section; refreshQuote posts it to
 * uiHandler before loading the data again.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

import com.app.R;

class HideViewsRunnable implements Runnable {
    final InquiryRecieverQuoteActivity activity;

    HideViewsRunnable(InquiryRecieverQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // global_btn becomes INVISIBLE and keeps its space, while the layouts and noQuoteView
        // below become GONE and collapse.
        activity.findViewById(R.id.global_btn).setVisibility(View.INVISIBLE);
        activity.myQuoteLayout.setVisibility(View.GONE);
        activity.feedbackLayout.setVisibility(View.GONE);
        activity.noQuoteView.setVisibility(View.GONE);
        activity.quoteLayout.setVisibility(View.GONE);
        activity.editQuoteLayout.setVisibility(View.GONE);
        activity.agreeOrRequoteLayout.setVisibility(View.GONE);
        activity.productOrderLayout.setVisibility(View.GONE);
    }
}
