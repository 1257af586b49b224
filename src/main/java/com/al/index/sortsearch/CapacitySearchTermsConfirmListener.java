/*
 * Confirms the capacity filters: returns result code 2 to the caller, puts page 1 and the search
 * box text as keyword into the shared page cache, and closes the screen.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

import com.al.common.entity.AppConfig;

/**
 * 产能筛选条件确认
 */
class CapacitySearchTermsConfirmListener implements View.OnClickListener {
	final CapacitySearchTermsActivity activity;

	CapacitySearchTermsConfirmListener(
			final CapacitySearchTermsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent target = new Intent(activity.getBaseContext(),
				ProductListActivity.class);
		activity.setResult(2, target);
		// Restarting at page 1 keeps a changed filter from carrying over an old page number.
		AppConfig.pageCache.put("currentPage", "1");
		AppConfig.pageCache.put("keyword", activity.searchEdit.getText()
				.toString());
		activity.finish();
	}
}
