/*
 * On click, starts PublishInquiryActivity from the capacity list screen, with no extras and no
 * result expected.
 */
package com.al.index.usercenter;

import android.content.Intent;
import android.view.View;

import com.al.inquiryrelease.activity.PublishInquiryActivity;

class PublishInquiryClickListener2 implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, PublishInquiryActivity.class);
		this.activity.startActivity(intent);
	}

	PublishInquiryClickListener2(CompanyCapacityListActivity activity) {
		this.activity = activity;
	}

	final CompanyCapacityListActivity activity;
}
