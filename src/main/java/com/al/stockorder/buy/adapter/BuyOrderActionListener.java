/*
 * Handles taps on the action buttons of an order header row in the buyer's order list and picks
 * the action from the clicked view's id. A reminder is sent at once by a background
 * BuyOrderActionTask. Revoke, agree, refuse and close first pass through the adapter's
 * confirmation dialog, which starts the same task only on confirm. The quote buttons open quote
 * screens in the hosting activity.
 */
package com.al.stockorder.buy.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.stockorder.buy.activity.StockOrderBuyActivity;
import com.al.stockorder.buy.activity.StockOrderBuyLookQuoteActivity;
import com.al.stockorder.buy.activity.StockOrderBuyQuoteActivity;

class BuyOrderActionListener implements View.OnClickListener {
	/**
	 * Sent only to the quote screens, through the bundle.
	 */
	private final int rootIndentId;
	final BuyOrderAdapter adapter;
	/**
	 * Sent as a string with every server action; BuyOrderAdapter fills it with the row position.
	 */
	private final int indentId;

	BuyOrderActionListener(BuyOrderAdapter adapter, final int rootIndentId, final int indentId) {
		this.adapter = adapter;
		this.rootIndentId = rootIndentId;
		this.indentId = indentId;
	}

	@Override
	public void onClick(View v) {
		// Built on every click but read only by the three cases that start an activity.
		Bundle bundle = new Bundle();
		bundle.putInt("rootindentid", rootIndentId);
		bundle.putString("from", "buyer");

		switch (v.getId()) {
		case R.id.remindsend:
			// Runs without confirmation; the task gets the URL, the id as a string and the action
			// key, in that order.
			new BuyOrderActionTask(adapter, adapter.context)
			.execute(AppConfig.baseUrl
					+ "android_stockorder/remindBuyIndent.htmls",
					indentId + "", "remind");
			break;
		case R.id.revoke:
			adapter.showConfirmDialog(
					AppConfig.baseUrl
							+ "android_stockorder/revokeBuyIndent.htmls",
					indentId + "", "revoke", "确定申请撤销此订单？");
			break;
		case R.id.agree:
			adapter.showConfirmDialog(
					AppConfig.baseUrl
							+ "android_stockorder/agreeRevokeBuyIndent.htmls",
					indentId + "", "agreerevoke", "确定同意撤销此订单？");
			break;
		case R.id.refuse:
			adapter.showConfirmDialog(AppConfig.baseUrl
					+ "android_stockorder/refuseRevokeBuyIndent.htmls",
					indentId + "", "refuserevoke", "确定拒绝撤销此订单？");
			break;
		// The cast needs the adapter's context to be a StockOrderBuyActivity; any other context
		// throws ClassCastException.
		case R.id.sendprice:
			((StockOrderBuyActivity) adapter.context).startActivityWithExtras(bundle,StockOrderBuyQuoteActivity.class);
			break;
		case R.id.lookcallback:
			((StockOrderBuyActivity) adapter.context).startActivityWithExtras(bundle,StockOrderBuyLookQuoteActivity.class);
			break;
		case R.id.lookquote:
			((StockOrderBuyActivity) adapter.context).startActivityWithExtras(bundle,StockOrderBuyLookQuoteActivity.class);
			break;
		case R.id.closeroot:
			adapter.showConfirmDialog(
					AppConfig.baseUrl + "android_stockorder/closeRootBuyIndent.htmls",
					indentId + "", "closeroot", "确定关闭此订单？");
			break;
		default:
			break;
		}
	}
}
