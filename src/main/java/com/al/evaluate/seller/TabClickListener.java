/*
 * Click handler shared by both evaluation tabs: it highlights the clicked tab, dims the other,
 * sets the activity's role and reloads from page 1.
 */
package com.al.evaluate.seller;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.R;

class TabClickListener implements View.OnClickListener {
	
	private final TextView tabView;
	final SellEvaluateActivity activity;
	
	TabClickListener(SellEvaluateActivity activity, TextView tabView) {
		this.activity = activity;
		this.tabView = tabView;
	}

	@Override
	public void onClick(View v) {
		// Switches on the bound tabView, not on v; currentPage is set to 0 because loadEvaluations
		// increments it, and update replaces the list when page 1 returns.
		switch (tabView.getId()) {
		case R.id.evaluate_type1:
			tabView.setTextColor(Color.BLUE);
			tabView.getPaint().setFakeBoldText(true);
			activity.type2Text.setTextColor(Color.BLACK);
			activity.type2Text.getPaint().setFakeBoldText(false);
			activity.role = 0;
			activity.currentPage = 0;
			activity.loadEvaluations();
			break;

		case R.id.evaluate_type2:
			tabView.setTextColor(Color.BLUE);
			tabView.getPaint().setFakeBoldText(true);
			activity.type1Text.setTextColor(Color.BLACK);
			activity.type1Text.getPaint().setFakeBoldText(false);
			activity.role = 1;
			activity.currentPage = 0;
			activity.loadEvaluations();
			break;
		}
	}

}
