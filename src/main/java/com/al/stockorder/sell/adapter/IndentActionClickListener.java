/*
 * Handles the action buttons on an order row of the seller list. The adapter's bindClick builds
 * one instance per bound button, carrying that row's root order id and list position. The
 * navigation buttons open a quote screen with a Bundle holding the order id and a "seller" flag.
 * The state-changing buttons instead ask the adapter to show a confirmation dialog with an
 * endpoint URL, the position as text and an action name.
 */
package com.al.stockorder.sell.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.al.common.entity.AppConfig;
import com.al.stockorder.sell.activity.StockOrderSellActivity;
import com.al.stockorder.sell.activity.StockOrderSellLookQuoteActivity;
import com.al.stockorder.sell.activity.StockOrderSellQuoteActivity;

class IndentActionClickListener implements View.OnClickListener {
	final SellOrderAdapter adapter;
	private final int indentId;
	private final int position;
	
	IndentActionClickListener(SellOrderAdapter adapter,int indentId,int position) {
		this.adapter = adapter;
		this.indentId = indentId;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();	
		bundle.putInt("rootindentid", indentId);
		bundle.putString("from", "seller");
		// The branch is chosen by the clicked view's id, so one class serves every order button;
		// an id not listed here does nothing.
		switch (v.getId()) {
			// The cast requires the adapter's context to be a StockOrderSellActivity; any other
			// context throws ClassCastException.
			case R.id.sendprice:
				((StockOrderSellActivity)adapter.context).startActivityWithExtras(bundle, StockOrderSellQuoteActivity.class);
				break;
			// lookquote and lookcallback open the same screen with the same Bundle.
			case R.id.lookquote:
				((StockOrderSellActivity)adapter.context).startActivityWithExtras(bundle, StockOrderSellLookQuoteActivity.class);	
				break;
			case R.id.lookcallback:				
				((StockOrderSellActivity)adapter.context).startActivityWithExtras(bundle, StockOrderSellLookQuoteActivity.class);
				break;
			case R.id.closeroot://关闭
				// The dialog value is the row position, not the order id, so the later request
				// refers to the row index captured when the button was bound.
				adapter.showConfirmDialog(AppConfig.baseUrl+"android_stockorder/closeRootSellIndent.htmls", position+"", "closeroot", "确定关闭此订单？");
				break;
			case R.id.revoke: //申请撤单
				adapter.showConfirmDialog(AppConfig.baseUrl+"android_stockorder/revokeSellIndent.htmls", position+"", "revoke", "确定申请撤销此订单？");
				break;
			case R.id.agree: //同意撤单
				adapter.showConfirmDialog(AppConfig.baseUrl+"android_stockorder/agreeRevokeSellIndent.htmls", position+"", "agreerevoke", "确定同意撤销此订单？");
				break;
			case R.id.refuse: //拒绝撤单
				adapter.showConfirmDialog(AppConfig.baseUrl+"android_stockorder/refuseRevokeSellIndent.htmls", position+"", "refuserevoke", "确定拒绝撤销此订单？");
				break;
		}
	}
	
}
