/*
 * Click handler for the two buttons on the look-quote screen. Agree sends the root order id in a
 * background request tagged "sellagreequote", and the reply returns to the activity. Bargain opens
 * the activity's prepared quote intent for a result with request code 1, using the push-left
 * transition.
 */
package com.al.stockorder.sell.activity;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

class LookQuoteClickListener implements View.OnClickListener  {

	final StockOrderSellLookQuoteActivity activity;

	LookQuoteClickListener(StockOrderSellLookQuoteActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// Any other view id does nothing.
		switch (v.getId()) {
		case R.id.agree:
			Map par = new HashMap();
			par.put("rootIndentId", activity.rootIndentId + "");
			ThreadPool.execute(new HttpRequestTask(AppConfig.baseUrl
					+ "android_stockorder/sellagreeQuote.htmls", 2,
					par, "sellagreequote", 1, activity,StockOrderSellLookQuoteActivity.uiHandler,
					activity));

			break;
		case R.id.bargain:
			// 砍价
			activity.startActivityForResult(activity.quoteIntent, 1);
			activity.overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		default:
			break;
		}

	}

}
