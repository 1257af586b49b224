/*
 * Handles the action buttons on a product row; the adapter's bindButtonClick builds one instance
 * per button. The close, add-to-van and ship buttons go through the adapter's confirmation dialog,
 * which carries an endpoint URL, the row position as text and an action name. Both evaluation
 * buttons open the evaluation screen with the product's indentId in a Bundle.
 */
package com.al.stockorder.sell.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.stockorder.sell.activity.StockOrderSellActivity;
import com.al.stockorder.sell.activity.StockOrderSellEvaluateActivity;

class ProductActionClickListener implements View.OnClickListener {
	final SellOrderAdapter adapter;
	private final int indentId;
	private final int position;
	
	ProductActionClickListener(SellOrderAdapter adapter,int indentId,int position) {
		this.adapter = adapter;
		this.indentId = indentId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The Bundle is built on every click, but only the two evaluation cases read it.
		Bundle bundle = new Bundle();
		bundle.putInt("indentId", indentId);
		
		switch (v.getId()) {
			case R.id.closeproduct://关闭订单产品
				adapter.showConfirmDialog(AppConfig.baseUrl+"android_stockorder/closeSellIndent.htmls", position+"", "close", "确定关闭此产品？");
				break;
			case R.id.intogoodsvan://添加到待发货车
				adapter.showConfirmDialog(AppConfig.baseUrl+"android_stockorder/addSellIndentToGoodsVan.htmls", position+"", "intogoodsvan", "确定将此产品放入待发货车？");
				break;
			case R.id.sendgoods:
				adapter.showConfirmDialog(AppConfig.baseUrl+"android_stockorder/sendSellIndent.htmls", position+"", "send", "确定发货？");
				break;
			// The cast requires a StockOrderSellActivity context; the completed-tab button below
			// opens the same screen.
			case R.id.comment:
				((StockOrderSellActivity)adapter.context).startActivityWithExtras(bundle, StockOrderSellEvaluateActivity.class);
				break;
			case R.id.completecomment:
				((StockOrderSellActivity)adapter.context).startActivityWithExtras(bundle, StockOrderSellEvaluateActivity.class);
				break;
			default:
				break;
		}
	}
	
}
