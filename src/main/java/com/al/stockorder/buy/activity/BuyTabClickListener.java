/*
 * Handles taps on the status tabs in the filter drawer. It marks the tapped tab red and records
 * its view id on statusText as the selected status. It then updates the title, reruns the search
 * and closes the drawer.
 */
package com.al.stockorder.buy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.app.R;

/**
 * Tab监听
 */
@SuppressWarnings("all")
class BuyTabClickListener implements OnItemClickListener {
	final StockOrderBuyActivity activity;
	BuyTabClickListener(StockOrderBuyActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.menuDrawer.setActiveView(view, position);
		// selectedIndex and the drawer's active view are updated first, so even a tap on the
		// already selected tab changes them before returning.
		if (view.getId() == activity.statusText.getId()) {
			return;
		}
		// Tab views are looked up by ids 0 to 4, so views with those ids must exist or
		// findViewById returns null and the cast call throws.
		for (int i = 0; i < 5; i++) {
			((TextView) activity.findViewById(i)).setTextColor(activity.getResources().getColor(R.color.global_black));
		}
		((TextView) activity.findViewById(view.getId())).setTextColor(activity.getResources().getColor(R.color.global_text_red));
		// statusText's id doubles as the selected status; BuyAdapterUpdater reads it back as the
		// adapter's status.
		activity.statusText.setId(view.getId());
		activity.statusText.setText(((TextView) view).getText());
		activity.setTabTitle(((TextView) view).getText().toString());
		activity.showSearchResult();
		activity.menuDrawer.closeMenu();
	}
}
