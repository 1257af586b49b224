/*
 * Handles a tap in the order menu according to the tapped view's id. Id 4 opens the goods-van
 * screen. Any id other than the current status switches the filter: it recolors the status rows,
 * copies the id and text onto statusView, retitles the screen, leaves search mode and closes the
 * menu.
 */
package com.al.productordersell.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.app.R;
import com.app.common.util.ActivityStarter;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

	final ProductOrderSellActivity activity;

	OrderItemClickListener(ProductOrderSellActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.menuSelection = position;
		activity.menuDrawer.setActiveView(view, position);
		if (view.getId() == 4) {
			new ActivityStarter(activity, ProductOrderGoodsVanActivity.class, null, 0);
			activity.menuDrawer.closeMenu();
		} else if (view.getId() != activity.statusView.getId()) {
			// Views 0 to 3 are the status rows, so all four are reset to black before the chosen
			// one turns red.
			for (int i = 0; i < 4; i++) {
				((TextView) activity.findViewById(i)).setTextColor(activity.getResources().getColor(R.color.global_black));
			}
			((TextView) activity.findViewById(view.getId())).setTextColor(activity.getResources().getColor(R.color.global_text_red));
			activity.statusView.setId(view.getId());
			activity.statusView.setText(((TextView) view).getText());
			activity.setTitleText(((TextView) view).getText() + "的生产订单");
			activity.exitSearchMode();
			activity.menuDrawer.closeMenu();
		}
	}

}
