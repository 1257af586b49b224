package com.al.inquiryreciever.adapter;

import android.os.Bundle;
import android.view.View;

import com.app.R;
import com.app.common.util.ActivityStarter;
import com.al.inquiryreciever.activity.InquiryRecieverItemActivity;

import java.util.Map;

/**
 * Opens the inquiry detail screen for the row's item.
 */
class InquiryClickListener implements View.OnClickListener {
	final InquiryListAdapter owner;
	private final int position;

	InquiryClickListener(InquiryListAdapter paramInquiryListAdapter, int paramInt) {
		this.owner = paramInquiryListAdapter;
		this.position = paramInt;
	}

	public void onClick(View paramView) {
		String str = (String) ((Map) this.owner.data.get(position))
				.get("id");
		// Only a click from the R.id.inquiry view opens the screen.
		switch (paramView.getId()) {
		case R.id.inquiry:
			Bundle localBundle = new Bundle();
			localBundle.putString("inquiryId", str);
			// listType is sent as a decimal string, e.g. 2 becomes "2".
			localBundle.putString("status",
					new StringBuilder(String.valueOf(this.owner.listType))
							.toString());
			new ActivityStarter(this.owner.context,
					InquiryRecieverItemActivity.class, localBundle, 0);
			break;
		default:
			break;
		}
	}
}
