/*
 * Serves as the single click listener for all five action buttons of one order row. It switches on
 * the clicked view's id to pick an endpoint, an action word and a Chinese prompt. It then passes
 * these with the row position to the adapter's showConfirmDialog, so no request is sent until the
 * user confirms.
 */
package com.al.productorderbuy.adapter;

import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

final class OrderButtonClickListener2 implements View.OnClickListener {
	final ProductOrderBuyAdapter adapter;
	private final int position;

	/**
	 * The position is fixed when getView builds the listener, so each row's buttons act on that
	 * row's index.
	 */
	OrderButtonClickListener2(ProductOrderBuyAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// View ids not listed fall through and do nothing.
		switch (view.getId()) {
		case R.id.agree:
			// Each URL is AppConfig.baseUrl plus an endpoint path. The position travels as a
			// string, which matches showConfirmDialog's String parameters.
			adapter.showConfirmDialog(new StringBuilder().append(AppConfig.baseUrl).append("android_productorder_b/agreeEndOrder.htmls").toString(), 
					new StringBuilder().append(position).toString(), "agree", "确定同意结束交易?");
			break;
		case R.id.refuse:
			adapter.showConfirmDialog(new StringBuilder().append(AppConfig.baseUrl).append("android_productorder_b/refuseEndOrder.htmls").toString(), 
					new StringBuilder().append(position).toString(), "refuse", "确定拒绝结束交易?");
			break;
		case R.id.endorder:
			adapter.showConfirmDialog(new StringBuilder().append(AppConfig.baseUrl).append("android_productorder_b/endOrder.htmls").toString(), 
					new StringBuilder().append(position).toString(), "end", "确定申请结束交易?");
			break;
		case R.id.cancelend:
			adapter.showConfirmDialog(new StringBuilder().append(AppConfig.baseUrl).append("android_productorder_b/cancelEndOrder.htmls").toString(), 
					new StringBuilder().append(position).toString(), "cancel", "确定取消申请结束交易?");
			break;
		case R.id.reendorder:
			adapter.showConfirmDialog(new StringBuilder().append(AppConfig.baseUrl).append("android_productorder_b/endOrderAgain.htmls").toString(), 
					new StringBuilder().append(position).toString(), "repeat", "确定重新申请结束交易?");
			break;
		}
	}
}
