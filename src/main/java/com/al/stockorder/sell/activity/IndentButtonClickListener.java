/*
 * Click handler shared by an order row's send, close and evaluate buttons, dispatching on the
 * clicked view's id. Send and close ask for confirmation through the detail activity, passing the
 * sell-order id and an action name. Evaluate opens the evaluation screen with the order id in a
 * bundle.
 */
package com.al.stockorder.sell.activity;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;

/****
 * 订单按钮监听器
 * 
 * 
 */
class IndentButtonClickListener implements View.OnClickListener {
	private final int sellIndentId;
	private final int indentId;
	final SellDetailAdapter owner;

	IndentButtonClickListener(SellDetailAdapter adapter, int indentId, int sellIndentId) {
		owner = adapter;
		this.indentId = indentId;
		//当前操作的订单id
		this.sellIndentId = sellIndentId;
	}

	public void onClick(View v) {
		Bundle bundle = new Bundle();		
		//下列跳转页面使用来存储订单id ,不能删除
		bundle.putInt("indentId", indentId);
		// Any other view id falls through and does nothing. The bundle is used only by the
		// evaluate case.
		switch (v.getId()) {
		case R.id.send:
			// 发货操作
			owner.activity.showConfirmDialog(AppConfig.baseUrl
					+"android_stockorder/sendSellIndent.htmls",sellIndentId+"","send", "确定发货？");
			break;
		case R.id.close:
			// 关闭操作
			owner.activity.showConfirmDialog(AppConfig.baseUrl
					+"android_stockorder/closeSellIndent.htmls",sellIndentId+"", "close", "确定关闭此产品？");
			break;
		case R.id.eval:
			// 评价操作
			owner.activity.openActivity(bundle,  StockOrderSellEvaluateActivity.class);
			break;
		}

	}

}
