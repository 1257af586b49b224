/*
 * Starts an inquiry addressed to every checked company, or shows a short toast asking for a
 * supplier to be selected when none is checked.
 */
package com.al.index.myfootprint;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.al.inquiryrelease.activity.PublishInquiryActivity;

import java.util.List;

class InquirySubmitListener implements View.OnClickListener {
	final MyAttentionCompanyActivity activity;

	InquirySubmitListener(MyAttentionCompanyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		if (activity.selectedIds.size() != 0) {
			Intent intent = new Intent(activity, PublishInquiryActivity.class);
			StringBuilder sb = new StringBuilder();
			for (String id : (List<String>) activity.selectedIds) {
				// Each id is followed by a comma, so ids "12" and "34" give "12,34,".
				sb.append(id).append(",");
			}
			intent.putExtra("rootId", sb.toString());

			// A sort with id 0 is sent as no sort, whereas PopupItemClickListener sends the sort
			// whenever one is set.
			if (activity.company != null && activity.company.getId() != 0) {
				intent.putExtra("productSort", activity.company.getId());
				intent.putExtra("productName", activity.company.getName());
			}
			activity.startActivity(intent);
		} else {
			Toast.makeText(activity.getApplicationContext(), "请先选择厂商！",
					Toast.LENGTH_SHORT).show();

		}
	}
}
