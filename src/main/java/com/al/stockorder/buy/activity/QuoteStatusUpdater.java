/*
 * Checks the loaded order's status and buystatus in quoteMap before quoting. Cancelled, closed,
 * already quoted or already agreed orders show a message and finish with RESULT_CANCELED. In every
 * case it then fills in the order number, time and supplier, and refreshes the list.
 */
package com.al.stockorder.buy.activity;

import android.app.Activity;
import android.text.Html;

class QuoteStatusUpdater implements Runnable {
	final StockOrderBuyQuoteActivity activity;
	QuoteStatusUpdater(StockOrderBuyQuoteActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		// status and buystatus must be Integers in quoteMap; a missing key throws when the null is
		// unboxed.
		int status = (Integer) activity.quoteMap.get("status");
		int buystatus = (Integer) activity.quoteMap.get("buystatus");
		// 如果订单已经撤销，提示并关闭界面
		if (status == -3 || buystatus == -3) {
			activity.showMessage("订单已撤销，不可议价！");
			activity.finishWithResult(Activity.RESULT_CANCELED);
		} else if ((status == 0 || status == 1 || status == 2) && buystatus == 0) {// 如果订单已有报价，则不可重复议价
			if (status == 2) {
				activity.showMessage("您已经有报价，不可重复议价！");
				activity.finishWithResult(Activity.RESULT_CANCELED);
			}
		} else if (status == -1 || buystatus == -1) {
			activity.showMessage("订单已关闭，不可议价！");
			activity.finishWithResult(Activity.RESULT_CANCELED);
		} else {
			// Any combination not matched above lands here, e.g. status 0 with buystatus 1.
			activity.showMessage("订单已达成合作，不可议价");
			activity.finishWithResult(Activity.RESULT_CANCELED);
		}
		// These lines run after finishWithResult too; String.valueOf turns a missing key into the
		// text "null".
		String indentnum = String.valueOf(activity.quoteMap.get("indentnum"));
		String buytime = String.valueOf(activity.quoteMap.get("buy_timeStr"));
		String company = String.valueOf(activity.quoteMap.get("companyName"));
		activity.orderInfoView.setText(Html.fromHtml("订单号：" + indentnum + "<br>下单时间：" + buytime + "<br>供应商:<font color='#336699' >" + company + "</font>"));
		activity.adapter.notifyDataSetChanged();
	}
}
