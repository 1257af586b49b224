/*
 * Closes the search screen with result code 1 after setting the page in the shared productParams
 * to "1", so a query built from them starts at the first page.
 */
package com.al.index.usercenter;

import android.view.View;

class SearchConfirmClickListener implements View.OnClickListener {
	final CompanyProductSearchActivity activity;

	SearchConfirmClickListener(CompanyProductSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.setResult(1);
		CompanyProductSearchActivity.productParams.put("currentPage", "1");
		activity.finish();
	}
}
