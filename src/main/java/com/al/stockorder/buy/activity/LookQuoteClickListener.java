/*
 * Handles the two buttons of the quote review screen. Bargain opens the owner's quoteIntent for a
 * result with request code 1 and a slide-in animation. Agree posts rootIndentId to the
 * accept-quote endpoint on the thread pool.
 */
package com.al.stockorder.buy.activity;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;
import com.al.common.util.http.ThreadPool;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理看报价界面的点击事件
 */
class LookQuoteClickListener implements View.OnClickListener {
	final StockOrderBuyLookQuoteActivity owner;
	
	LookQuoteClickListener(StockOrderBuyLookQuoteActivity owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bargain:
				owner.startActivityForResult(owner.quoteIntent, 1);
				owner.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.agree:
				Map params = new HashMap();
				params.put("rootIndentId", owner.rootIndentId + "");
				// The tag "buyagreequote" labels this response for the owner, which is passed
				// together with the activity's static handler.
				HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl
						+ "android_stockorder/buyagreeQuote.htmls",
						2, params,
						"buyagreequote", 1, owner, StockOrderBuyLookQuoteActivity.handler, owner);
				ThreadPool.execute(task);
		}
	}

}
