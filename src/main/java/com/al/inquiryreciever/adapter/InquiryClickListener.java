/*
 * Click handler for one row of an inquiry list: a click on the inquiry view opens the inquiry
 * detail screen and passes the row's id and the adapter's list type as strings.
 */
package com.al.inquiryreciever.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.inquiryreciever.activity.InquiryRecieverItemActivity;

import java.util.Map;

class InquiryClickListener implements View.OnClickListener {
	final InquiryListAdapter owner;
	private final int position;

	InquiryClickListener(InquiryListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	public void onClick(View v) {
		String str = (String) ((Map) this.owner.data.get(position))
				.get("id");
		switch (v.getId()) {
		case R.id.inquiry:
			Bundle bundle = new Bundle();
			bundle.putString("inquiryId", str);
			// The list type is passed as its decimal string, so 2 becomes "2".
			bundle.putString("status",
					new StringBuilder(String.valueOf(this.owner.listType))
							.toString());
			new ActivityStarter(this.owner.context,
					InquiryRecieverItemActivity.class, bundle, 0);
			break;
		default:
			break;
		}
	}
}
