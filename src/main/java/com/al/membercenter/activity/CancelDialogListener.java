/*
 * Dialog button handler that keeps a reference to the upload activity and takes no action when the
 * button is clicked.
 */
package com.al.membercenter.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final CompanyCertificatesUploadActivity activity;

	CancelDialogListener(CompanyCertificatesUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
