/*
 * Handles taps on an order product's action buttons. Receive and close ask the detail activity to
 * confirm, passing rootId and an action key; evaluate opens the evaluation screen with indentId in
 * a Bundle.
 */
package com.al.stockorder.buy.activity;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

/**
 * 处理订单产品操作按钮的点击
 */
class IndentActionClickListener implements View.OnClickListener {
	private final int indentId;
	final DetailListAdapter owner;
	
	private final int rootId;

	IndentActionClickListener(DetailListAdapter owner, int indentId, int rootId) {
		this.owner = owner;
		this.indentId = indentId;
		this.rootId = rootId;
	}

	@Override
	public void onClick(View view) {
		// Only the eval branch uses this bundle. The confirm branches pass rootId as a string plus
		// the key "recieve" or "close", and any other view id does nothing.
		Bundle bundle = new Bundle();
		bundle.putInt("indentId", indentId);
		switch (view.getId()) {
		case R.id.recieve:
			owner.activity.showConfirmDialog(AppConfig.baseUrl
					+ "android_stockorder/recieveBuyIndent.htmls", rootId + "",
					"recieve", "确定收货？");
			break;
		case R.id.close:
			owner.activity.showConfirmDialog(AppConfig.baseUrl
							+ "android_stockorder/closeBuyIndent.htmls",
					rootId + "", "close", "确定关闭此产品？");
			break;
		case R.id.eval:
			owner.activity
					.startActivityWithBundle(bundle, StockOrderBuyEvaluateActivity.class);
			break;
		}
	}
}
