/*
 * Renders the quote header through the owner, then builds a LookQuoteAdapter over owner.quoteItems
 * with the info's status and attaches it to the quote list. It runs on the UI thread because it
 * sets the adapter.
 */
package com.al.stockorder.buy.activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示报价信息并设置列表适配器
 */
class LookQuoteInfoRunnable implements Runnable {
	private final JSONObject info;
	final StockOrderBuyLookQuoteActivity owner;
	
	LookQuoteInfoRunnable(StockOrderBuyLookQuoteActivity owner, JSONObject info){
		this.owner = owner;
		this.info = info;
	}
	
	@Override
	public void run() {
		owner.renderQuoteInfo(info);
		try {
			owner.quoteAdapter = new LookQuoteAdapter(
					owner, owner, owner.getLayoutInflater(), owner.quoteItems,
					info.getInt("status"));
		} catch (JSONException e) {
			// Without a status the screen shows an error and finishes with result 1, and
			// setAdapter below still runs with the owner's current quoteAdapter.
			e.printStackTrace();
			owner.showMessage("信息解析错误！");
			owner.finishWithResult(1);
		}
		owner.quoteList.setAdapter(owner.quoteAdapter);
	}
}
