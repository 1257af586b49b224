/*
 * Records the row as selectedIndex, then builds and shows the shared action popup on first use, or
 * re-shows the existing one under the tapped view.
 */
package com.app.stockmanagement;

import android.view.View;

class ShowPopupListener implements View.OnClickListener {

	private final int position;

	final StockInfoAdapter2 adapter;

	ShowPopupListener(StockInfoAdapter2 adapter, int position) {
		this.position = position;
		this.adapter = adapter;
	}

	public void onClick(View view) {
		adapter.activity.selectedIndex = position;
		if (adapter.activity.popupWindow == null ) {
			adapter.showPopup(view, this.position);
			return;
		}
		adapter.activity.popupWindow.showAsDropDown(view, 0, 0);
	}
}
