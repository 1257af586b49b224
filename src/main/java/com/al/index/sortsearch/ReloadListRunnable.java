/*
 * Replaces the list with a fresh result. It clears AppConfig.recentItems, passes the JSONObject in
 * args[1] to parseCompanies, redraws, ends the pull-to-refresh and updates the title count.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;

import org.json.JSONObject;

class ReloadListRunnable implements Runnable {
	final CompanyListActivity activity;
	private final Object[] args;

	ReloadListRunnable(CompanyListActivity activity, Object[] msgObj) {
		this.activity = activity;
		this.args = msgObj;
	}

	@Override
	public void run() {
		AppConfig.recentItems.clear();
		activity.parseCompanies((JSONObject) args[1]);

		activity.resultAdapter.notifyDataSetChanged();
		activity.refreshLayout.refreshComplete();
		// A null proname gives an empty prefix; for example, 42 rows show 厂商共42条记录.
		activity.setTitleText(new StringBuilder()
				.append(AppConfig.pageCache.get("proname") == null ? ""
						: AppConfig.pageCache.get("proname")).append("厂商共")
				.append(activity.allRow).append("条记录").toString());
	}
}
