/*
 * Handles a tab pick in the drawer menu: marks it active, recolours the tabs, records the pick and
 * resets the list to that tab's status.
 */
package com.al.productorderbuy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.app.R;

class TabItemClickListener implements OnItemClickListener {
	
	final ProductOrderBuyActivity activity;
	
	TabItemClickListener(ProductOrderBuyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		activity.menuDrawer.setActiveView(view, position);
		
		// Clicking the tab already shown stops here, after the index and active view were updated,
		// so the list is not reset.
		if (view.getId() == activity.statusText.getId()) return;
		
		// The four tab views carry ids 0 to 3, so findViewById(i) reaches each; all turn black,
		// then the clicked one turns red.
		for (int i = 0; i < 4; i++) {
			((TextView) activity.findViewById(i)).setTextColor(activity.getResources().getColor(R.color.global_black));
		}
		((TextView) activity.findViewById(view.getId())).setTextColor(activity.getResources().getColor(R.color.global_text_red));

		// statusText's id becomes the tab index that TabAdapterUpdater reads to choose the
		// adapter.
		activity.statusText.setId(view.getId());
		
		activity.statusText.setText(((TextView)view).getText());
		activity.setTitleText(((TextView)view).getText() + "的询盘采购订单");
		activity.resetToDefault();
		activity.menuDrawer.closeMenu();
	}
}
