/*
 * Opens the attribute setting screen InquiryAttrSetActivity from the publish activity, with no
 * extras and without waiting for a result.
 */
package com.al.inquiryrelease.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenAttrSetClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	OpenAttrSetClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity,InquiryAttrSetActivity.class);
		activity.startActivity(i);
	}
}
