/*
 * Single click handler for all action controls on one order row, created by the adapter with that
 * row's position. It maps the clicked view's id to a dialog. The revoke link opens the reason
 * dialog with the row's order id, and every other action opens a confirmation dialog whose third
 * argument is an action word such as "repeat" or "agree". Each URL is AppConfig.baseUrl joined
 * with a fixed endpoint path.
 */
package com.al.productordersell.adapter;

import android.view.View;

import com.app.R;

import java.util.Map;

class OrderActionClickListener implements View.OnClickListener {
	private final int position;
	final ProductOrderSellAdapter adapter;

	OrderActionClickListener(ProductOrderSellAdapter adapter, int position) {
		
		this.adapter=adapter;
		this.position = position;
	}
	@Override
	public void onClick(View v) {

		// Looked up at click time from the adapter's current list, so a position past the list
		// size throws; only the revoke branch uses it.
		String productOrderId = (String) ((Map) adapter.orders.get(this.position))
				.get("id");

		// Ids not matched by any case fall through with no effect.
		switch (v.getId()) {
//		已下单撤单
		case R.id.revokeorder:
			// The position goes as a decimal string, e.g. row 3 becomes "3", which RevokeOrderTask
			// turns back into an int.
			adapter.showRevokeDialog(com.al.common.entity.AppConfig.baseUrl
					+ "android_productorder_s/revokeOrder.htmls", this.position
					+ "", productOrderId);
			break;
//		撤单对方不同意 再次申请撤单
		case R.id.rerevokeorder:
			// The third argument lands in showConfirmDialog's productOrderId parameter, and
			// ConfirmActionListener forwards it as the task's third string.
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/revokeOrderAgain.htmls",
					this.position + "", "repeat", "确认重新提交撤单申请?");
			break;
//		取消撤单
		case R.id.cancelrevoke:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/cancelRevokeOrder.htmls",
					this.position + "", "cancel", "确定取消申请撤销订单?");
			break;
//		对方申请撤单 同意
		case R.id.agree:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/agreeRevokeOrder.htmls",
					this.position + "", "agree", "确定同意撤销订单?");
			break;
//		拒绝撤单
		case R.id.refuse:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/refuseRevokeOrder.htmls",
					this.position + "", "refuse", "确定拒绝撤销订单?");
			break;
//		结束交易申请
		case R.id.endorder:
			adapter.showConfirmDialog(com.al.common.entity.AppConfig.baseUrl
					+ "android_productorder_s/endOrder.htmls", this.position + "",
					"end", "确定申请结束交易?");
			break;
//		取消结束交易
		case R.id.cancelend:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/cancelEndOrder.htmls",
					this.position + "", "cancelend", "确定取消申请结束交易?");
			break;
//		重新申请结束交易
		case R.id.reendorder:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/endOrderAgain.htmls",
					this.position + "", "repeatend", "确定重新申请结束交易?");
			break;
//		完成发货
		case R.id.finishorder:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/finishStock.htmls",
					this.position + "", "finish", "确定完成发货?");
			break;
//		拒绝结束交易
		case R.id.refuseend:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/refuseEndOrder.htmls",
					this.position + "", "refuseend", "确定拒绝结束交易?");
			break;
//		同意结束交易
		case R.id.agreeend:
			adapter.showConfirmDialog(
					com.al.common.entity.AppConfig.baseUrl
							+ "android_productorder_s/agreeEndOrder.htmls",
					this.position + "", "agreeend", "确定同意结束交易?");
			break;
		}
	}
}
