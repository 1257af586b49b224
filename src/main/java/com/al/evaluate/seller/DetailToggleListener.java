/*
 * Click handler that shows or hides the activity's detail panel; any state other than GONE,
 * including INVISIBLE, hides it.
 */
package com.al.evaluate.seller;

import android.view.View;

class DetailToggleListener implements View.OnClickListener {

	final SellEvaluateActivity activity;
	
	DetailToggleListener(SellEvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.detailLayout.getVisibility()==View.GONE) {
			activity.detailLayout.setVisibility(View.VISIBLE);
		} else {
			activity.detailLayout.setVisibility(View.GONE);
		}
	}
	
}
