/*
 * Finishes the search screen with result code 1, after resetting searchParams "currentPage" to
 * "1".
 */
package com.al.index.usercenter;

import android.view.View;

class SearchConfirmClickListener2 implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// The result is set before finish so that it is delivered when the screen closes.
		this.activity.setResult(1);
		CompanyCapacitySearchActivity.searchParams.put("currentPage", "1");
		this.activity.finish();
	}

	SearchConfirmClickListener2(CompanyCapacitySearchActivity activity) {
		this.activity = activity;
	}

	final CompanyCapacitySearchActivity activity;
}
