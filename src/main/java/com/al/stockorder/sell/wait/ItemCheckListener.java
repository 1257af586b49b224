/*
 * Click handler for a root order's checkbox. It passes the row position and the new checked state
 * to setItemChecked, which applies it to the order and its goods and refreshes the list. The
 * adapter's context must be the IndentGoodsVanActivity.
 */
package com.al.stockorder.sell.wait;

import android.view.View;
import android.widget.CheckBox;

class ItemCheckListener implements View.OnClickListener {
	final GoodsVanAdapter adapter;
	private final int position;
	 ItemCheckListener(GoodsVanAdapter adapter,int position) {
		this .adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		CheckBox box = (CheckBox) v;
		if(box.isChecked())
		{
			IndentGoodsVanActivity context=(IndentGoodsVanActivity)adapter.context;
			context.setItemChecked(position, true);
		}
		else
		{
			IndentGoodsVanActivity context=(IndentGoodsVanActivity)adapter.context;
			context.setItemChecked(position, false);
		}
	}

}
