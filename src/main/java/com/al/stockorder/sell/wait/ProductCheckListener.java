/*
 * Click handler for a goods row checkbox. It sends the position and new state to
 * setProductChecked, which updates only that row's check flag without touching its parent order or
 * refreshing the list.
 */
package com.al.stockorder.sell.wait;

import android.view.View;
import android.widget.CheckBox;

class ProductCheckListener implements View.OnClickListener {
	final GoodsVanAdapter adapter;
	private final int position;
	ProductCheckListener(GoodsVanAdapter adapter,int position) {
		this .adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		CheckBox box = (CheckBox) v;
		if(box.isChecked())
		{
			IndentGoodsVanActivity context=(IndentGoodsVanActivity)adapter.context;
			context.setProductChecked(position, true);
		}
		else
		{
			IndentGoodsVanActivity context=(IndentGoodsVanActivity)adapter.context;
			context.setProductChecked(position, false);
		}
	}

}
