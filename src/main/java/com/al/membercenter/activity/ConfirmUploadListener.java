/*
 * Dialog click handler that starts UploadCertificateTask with the path captured at construction,
 * passing the activity as both the owner and the context.
 */
package com.al.membercenter.activity;

import android.content.DialogInterface;

class ConfirmUploadListener implements DialogInterface.OnClickListener {
	private final String path;
	final CompanyCertificatesUploadActivity activity;

	ConfirmUploadListener(CompanyCertificatesUploadActivity activity,
			String path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		(new UploadCertificateTask(this.activity, this.activity))
				.execute(new String[] { this.path });
	}
}
