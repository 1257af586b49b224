/*
 * Dialog button handler that finishes the publish activity, whatever button index it receives.
 */
package com.al.inquiryrelease.activity;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
	final PublishInquiryActivity activity;
	ExitConfirmListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
