/*
 * Click handler for a supplier row: it builds a tel: URI from the row map's linkWay value and
 * opens the dialler through the adapter's activity.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Map;

/**
 * Opens the dialler with the supplier's contact number (linkWay).
 */
class CellphoneClickListener implements View.OnClickListener {
	final CompanyListAdapter adapter;
	private final Map item;

	CellphoneClickListener(CompanyListAdapter adapter, Map item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		// ACTION_DIAL only fills the number into the dialler, and the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.get("linkWay")));
		adapter.activity.startActivity(intent);
	}
}
