/*
 * Close button for the quote screen: finishes with RESULT_CANCELED, then sets the slide-right
 * animation, which Android applies only when called right after finish.
 */
package com.al.stockorder.buy.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.app.R;

class QuoteCloseListener implements OnClickListener {
	final StockOrderBuyQuoteActivity activity;
	QuoteCloseListener(StockOrderBuyQuoteActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finishWithResult(Activity.RESULT_CANCELED);
		
		activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
	}
}
