/*
 * Routes clicks on a buy-order row's five action buttons by view id. Revoke opens the reason
 * dialog with the real order id. The other four open a yes/no dialog whose third argument is an
 * action word ("repeat", "cancel", "agree" or "refuse") and whose URL names the matching server
 * action.
 */
package com.al.productorderbuy.adapter;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

import java.util.Map;

class OrderButtonClickListener implements View.OnClickListener {

	private final int position;

	OrderButtonClickListener(BuyOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Looked up on every click from the stored index, so it reflects items as they are at
		// click time.
		String orderId = (String) ((Map) this.adapter.items.get(this.position))
				.get("id");

		switch (v.getId()) {
		case R.id.revokeorder:
			adapter.showRevokeDialog(
					AppConfig.baseUrl + "android_productorder_b/revokeOrder.htmls",
					this.position + "", orderId);
			break;

		case R.id.rerevokeorder:
			adapter.showConfirmDialog(AppConfig.baseUrl
					+ "android_productorder_b/revokeOrderAgain.htmls",
					this.position + "", "repeat", "确认重新提交撤单申请?");
			break;

		case R.id.cancelrevoke:
			adapter.showConfirmDialog(AppConfig.baseUrl
					+ "android_productorder_b/cancelRevokeOrder.htmls",
					this.position + "", "cancel", "确定取消申请撤销订单?");
			break;

		case R.id.agree:
			adapter.showConfirmDialog(AppConfig.baseUrl
					+ "android_productorder_b/agreeRevokeOrder.htmls",
					this.position + "", "agree", "确定同意撤销订单?");
			break;

		case R.id.refuse:
			adapter.showConfirmDialog(AppConfig.baseUrl
					+ "android_productorder_b/refuseRevokeOrder.htmls",
					this.position + "", "refuse", "确定拒绝撤销订单?");
		}
	}

	final BuyOrderAdapter adapter;
}
