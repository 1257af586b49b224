/*
 * Click handler for a row's trade title that opens the matching sell-side order detail screen,
 * chosen by the type in the row's map.
 */
package com.al.evaluate.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.productordersell.activity.ProductOrderSellDetailActivity;
import com.al.stockorder.sell.activity.StockOrderSellDetailActivity;

import java.util.Map;

/**
 * 列表点击事件
 */
class ItemClickListener implements View.OnClickListener {
	
	@SuppressWarnings("rawtypes")
	private final Map itemData;
	final EvaluateAdapter adapter;
	
	@SuppressWarnings("rawtypes")
	ItemClickListener(EvaluateAdapter adapter, Map itemData) {
		this.adapter = adapter;
		this.itemData = itemData;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onClick(View v) {
		//如果不是现货指令详情
		if(!(((1 == Integer.parseInt(itemData.get("type").toString())) || (2 == Integer.parseInt(itemData.get("type").toString()))))) {
			// Types other than 1 and 2 open the product order detail, with indentId passed as
			// orderid; type must parse as an int, or the click throws NumberFormatException.
			Bundle bundle = new Bundle();
			bundle.putString("orderid", ""+itemData.get("indentId"));
			new ActivityStarter(adapter.context, ProductOrderSellDetailActivity.class, bundle, 0);
		} else {
			// Types 1 and 2 open the stock order detail through an explicit Intent; the cast below
			// requires the adapter's context to be a SellEvaluateActivity.
			Intent i = new Intent();
			i.setClass(adapter.context, StockOrderSellDetailActivity.class);
			i.putExtra("buyorsell", "seller");
			i.putExtra("indentRootId", "" + itemData.get("indentId"));
			adapter.context.startActivity(i);//执行跳转
			((SellEvaluateActivity)adapter.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}
	
}
