/*
 * Shared click listener, held by a ParseQuoteRunnable, that routes by view id: global_btn and
 * agree open a confirm dialog for giveupquote or agree, requote opens the price dialog with
 * resendquote, and any other id is ignored.
 */
package com.al.inquiryreciever.activity;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

class QuoteActionClickListener implements View.OnClickListener {
    final ParseQuoteRunnable owner;

    QuoteActionClickListener(ParseQuoteRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.global_btn:
            owner.activity.showConfirmDialog(AppConfig.baseUrl
            		+ "android_inquiry_s/giveUpQuoteFeedback.htmls", "giveupquote",
                    "确定放弃求购商的反馈，您将不能再对此询盘报价！");
            break;
        case R.id.agree:
            owner.activity.showConfirmDialog(AppConfig.baseUrl
            		+ "android_inquiry_s/agreeQuoteFeedback.htmls", "agree", "确定同意求购商的反馈价格？");
            break;
        case R.id.requote:
            // Resending reuses the price dialog, so the new unit price is checked by
            // SubmitQuoteClickListener before it is sent.
            owner.activity.showQuoteDialog(AppConfig.baseUrl
            		+ "android_inquiry_s/reSendQuote.htmls", "resendquote");
            break;
        default:
            break;
        }
    }
}
