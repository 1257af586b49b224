/*
 * Opens map mode for the current list, passing the zoom, the search center and a comma-separated
 * id string built from AppConfig.recentItems.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;

import com.al.common.entity.AppConfig;

import java.util.HashMap;

class MapModeClickListener implements View.OnClickListener {
	final CompanyListActivity activity;

	MapModeClickListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// At most the first 100 rows are sent, and the string always starts with "0". So 150 rows
		// give "0" plus 100 ids, and an empty list gives just "0".
		int length = AppConfig.recentItems.size();
		if (length > 100)
			length = 100;

		StringBuilder sb = new StringBuilder();
		sb.append("0");
		for (int i = 0; i < length; i++) {
			sb.append(",");
			sb.append(((HashMap) AppConfig.recentItems.get(i)).get("rootId"));
		}

		Intent intent = new Intent(activity, CompanyMapModeActivity.class);
		intent.putExtra("zoom", activity.zoom);
		intent.putExtra("ids", sb.toString());
		intent.putExtra("lgt", activity.longitude);
		intent.putExtra("lat", activity.latitude);
		activity.startActivity(intent);
	}
}
