/*
 * Handles the quote form's buttons by view id and reaches the quote activity through the
 * ParseQuoteRunnable that created it. The bottom button asks the user to confirm giving up, using
 * the giveUpQuote URL. The quote button opens the quote dialog for the sendQuote URL. Both URLs
 * are built on AppConfig.baseUrl, and any other id is ignored.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

class QuoteActionClickListener2 implements View.OnClickListener
{
    final ParseQuoteRunnable activity;
    
    QuoteActionClickListener2(ParseQuoteRunnable activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View tv)
    {
        switch (tv.getId())
        {
            case R.id.global_btn:
                activity.activity.showConfirmDialog(AppConfig.baseUrl
                        + "android_inquiry_s/giveUpQuote.htmls", "giveup",
                        "确定放弃对该询盘产品的报价？");
                break;
            case R.id.quote:
                activity.activity.showQuoteDialog(AppConfig.baseUrl
                        + "android_inquiry_s/sendQuote.htmls", "sendquote");
                break;
            default:
                break;
        }
    }
}
