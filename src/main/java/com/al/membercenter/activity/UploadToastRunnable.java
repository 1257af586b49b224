package com.al.membercenter.activity;

import android.widget.Toast;

/**
 * Shows uploadMessage as a toast. 0 is Toast.LENGTH_SHORT.
 */
class UploadToastRunnable implements Runnable {
	final CompanyCertificatesUploadActivity activity;

	UploadToastRunnable(CompanyCertificatesUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.getApplicationContext(), this.activity.uploadMessage, 0).show();
	}
}
