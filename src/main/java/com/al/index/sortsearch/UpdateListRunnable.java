/*
 * Appends a further page of results. It passes the JSONObject in args[1] to parseCompanies without
 * clearing AppConfig.recentItems, redraws the list and refreshes the title count. Unlike
 * ReloadListRunnable, it does not end the pull-to-refresh.
 */
package com.al.index.sortsearch;

import com.al.common.entity.AppConfig;

import org.json.JSONObject;

class UpdateListRunnable implements Runnable {
	final CompanyListActivity activity;
	private final Object[] args;

	UpdateListRunnable(CompanyListActivity activity, Object[] msgObj) {
		this.activity = activity;
		this.args = msgObj;
	}

	@Override
	public void run() {
		activity.parseCompanies((JSONObject) args[1]);

		activity.resultAdapter.notifyDataSetChanged();
		activity.setTitleText(new StringBuilder()
				.append(AppConfig.pageCache.get("proname") == null ? ""
						: AppConfig.pageCache.get("proname")).append("厂商共")
				.append(activity.allRow).append("条记录").toString());
	}
}
