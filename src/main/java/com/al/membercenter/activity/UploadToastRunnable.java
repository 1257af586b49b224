/*
 * Runnable that shows the upload activity's uploadMessage as a short toast, reading the text when
 * it runs, so it must be set before posting.
 */
package com.al.membercenter.activity;

import android.widget.Toast;

/**
 * Shows uploadMessage as a toast.
 */
class UploadToastRunnable implements Runnable {
	final CompanyCertificatesUploadActivity activity;

	UploadToastRunnable(CompanyCertificatesUploadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.getApplicationContext(), this.activity.uploadMessage, Toast.LENGTH_SHORT).show();
	}
}
