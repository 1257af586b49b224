/*
 * Close button on the quote screen: it finishes through finishWithResult with code 0, then sets
 * the slide-right animations, which overridePendingTransition applies to the transition after
 * finishing.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

import com.app.R;

/**
 * 关闭按钮<br>
 */
class QuoteCloseListener implements View.OnClickListener {

    final StockOrderSellQuoteActivity activity;

    QuoteCloseListener(StockOrderSellQuoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(0);
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
