/*
 * Handles taps on a product row's buttons by view id. Both comment buttons open the evaluation
 * screen with indentId in a bundle. Close and receive go through the adapter's confirmation dialog
 * and then run BuyOrderActionTask.
 */
package com.al.stockorder.buy.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.app.common.util.ActivityStarter;
import com.al.stockorder.buy.activity.StockOrderBuyEvaluateActivity;

class ProductActionListener implements View.OnClickListener {
	private final int indentId;
	final BuyOrderAdapter adapter;
	/**
	 * Close and receive send this row position, not indentId, as the request value.
	 */
	private final int position;

	ProductActionListener(BuyOrderAdapter adapter,
			final int indentId,final int position) {
		this.adapter = adapter;
		this.indentId = indentId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Read only by the two evaluation cases.
		bundle.putInt("indentId", indentId);
		switch (v.getId()) {
		case R.id.comment:
			new ActivityStarter(adapter.context, StockOrderBuyEvaluateActivity.class, bundle, 0);
			break;
		case R.id.completecomment:
			new ActivityStarter(adapter.context, StockOrderBuyEvaluateActivity.class, bundle, 0);
			break;
		case R.id.closeproduct:
			adapter.showConfirmDialog(
					AppConfig.baseUrl
							+ "android_stockorder/closeBuyIndent.htmls",
					position + "", "close", "确定关闭此产品？");
			break;
		case R.id.recievegoods:
			adapter.showConfirmDialog(
					AppConfig.baseUrl
							+ "android_stockorder/recieveBuyIndent.htmls",
					position + "", "recieve", "确定收货？");
			break;
		
		default:
			break;
		}

	}
}
