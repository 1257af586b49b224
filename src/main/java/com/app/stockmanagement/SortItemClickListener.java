/*
 * Sends the tapped category back to the activity that started the sort list, passing its name and
 * id as extras with result code 5. The list then closes with the push-right animations, which are
 * set right after finish so they apply to this exit.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.view.View;

import com.app.R;

class SortItemClickListener implements View.OnClickListener {
	private final String sortName;
	private final String sortId;

	SortItemClickListener(ProductSortList productSortList, String sortName,
			String sortId) {
		activity = productSortList;
		this.sortName = sortName;
		this.sortId = sortId;
	}

	final ProductSortList activity;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("productsortName", sortName);
		intent.putExtra("productsortId", sortId);
		activity.setResult(5, intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
