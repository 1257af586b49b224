/*
 * Handles taps in the product screen's overflow menu. It maps each position to a target activity,
 * starts that activity and closes the popup.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.app.MainActivity;
import com.al.index.shopcart.MyShopCartActivity;

class ProductMenuItemClickListener implements AdapterView.OnItemClickListener {
	final ProductDetilActivity activity;

	ProductMenuItemClickListener(ProductDetilActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = null;
		switch (position) {
		case 1:
			// Position 1 opens the seller's company page and also sets a static rootId, so the
			// target can read it without the extra.
			intent = new Intent(activity, CompanyCenterActivity.class);
			intent.putExtra("rootId",activity.currentSortId);
			CompanyCenterActivity.rootId=activity.currentSortId;
			break;
		case 0:
			intent = new Intent(activity, MainActivity.class);
			// Positions 0, 3 and 4 select a main tab before starting MainActivity, so it opens on
			// tab 0, 1 or 2.
			MainActivity.switchTab(0);
			break;
		case 2:
			intent = new Intent(activity, MyShopCartActivity.class);
			break;
		case 3:
			intent = new Intent(activity, MainActivity.class);
			MainActivity.switchTab(1);
			break;
		case 4:
			intent = new Intent(activity, MainActivity.class);
			MainActivity.switchTab(2);
			break;
		}
		// Only positions 0 to 4 assign an intent.
		activity.startActivity(intent);
		activity.popupWindow.dismiss();
	}
}
