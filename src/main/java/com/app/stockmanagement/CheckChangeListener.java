/*
 * Forwards a row checkbox click to the activity, recording whether the item at the stored position
 * is now checked or unchecked.
 */
package com.app.stockmanagement;

import android.view.View;
import android.widget.CheckBox;

class CheckChangeListener implements View.OnClickListener {

	private final int position;
	final StockInfoAdapter2 adapter;

	CheckChangeListener(StockInfoAdapter2 adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}

	public void onClick(View view) {
		if (  ((CheckBox) view).isChecked() )
			adapter.activity.setItemChecked(position, true);
		else
			adapter.activity.setItemChecked(position, false);
	}
}
