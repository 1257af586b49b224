/*
 * Opens CapacityDetilActivity for a tapped row of the capacity list, passing the row's "id" and
 * "img" values as strings.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class CapacityItemClickListener implements AdapterView.OnItemClickListener {
	final CompanyCapacityListActivity activity;
	CapacityItemClickListener(CompanyCapacityListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, CapacityDetilActivity.class);
		// The position indexes activity.items directly. Each entry must be a map with non-null
		// "id" and "img", or toString throws.
		intent.putExtra("capacityId",((HashMap) activity.items.get(position)).get("id").toString());
		intent.putExtra("img",((HashMap) activity.items.get(position)).get("img").toString());
		activity.startActivity(intent);
	}
}
