/*
 * Opens the company center page for a tapped row, passing the rootId of the entry at the same
 * position in AppConfig.recentItems.
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.al.common.entity.AppConfig;
import com.al.index.usercenter.CompanyCenterActivity;

import java.util.HashMap;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final CompanyListActivity activity;

	ListItemClickListener(CompanyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent(activity.getBaseContext(),
				CompanyCenterActivity.class);
		// Rows map one to one onto AppConfig.recentItems, which ReloadListRunnable and
		// UpdateListRunnable fill through parseCompanies.
		intent.putExtra("rootId",
				((HashMap) AppConfig.recentItems.get(position)).get("rootId").toString());
		activity.startActivity(intent);
	}
}
