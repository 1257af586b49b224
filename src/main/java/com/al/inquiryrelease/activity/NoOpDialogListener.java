/*
 * Dialog button handler with an empty body; pressing its button runs no code of its own.
 */
package com.al.inquiryrelease.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final PublishInquiryActivity activity;
	NoOpDialogListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
