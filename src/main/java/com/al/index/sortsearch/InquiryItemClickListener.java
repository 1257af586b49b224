/*
 * Opens the inquiry detail screen for a tapped list row and passes that row's id as a string extra
 * named "id".
 */
package com.al.index.sortsearch;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class InquiryItemClickListener implements AdapterView.OnItemClickListener {
	final InquiryListActivity activity;
	InquiryItemClickListener(InquiryListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(activity.getBaseContext(), InquiryDetailActivity.class);
		// position is used directly as an index into activity.inquiries. The adapter's rows must
		// therefore match that list's HashMap entries one to one.
		intent.putExtra("id", ((HashMap) activity.inquiries.get(position)).get("id").toString());
		activity.startActivity(intent);
	}
}
