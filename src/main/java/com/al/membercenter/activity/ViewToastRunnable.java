/*
 * Runnable that shows the view activity's message field as a short toast, reading it at run time,
 * so it must be set first.
 */
package com.al.membercenter.activity;

import android.widget.Toast;

/**
 * Shows message as a toast.
 */
class ViewToastRunnable implements Runnable {
	final CompanyCertificatesViewActivity activity;

	ViewToastRunnable(CompanyCertificatesViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.getApplicationContext(),
				this.activity.message, Toast.LENGTH_SHORT).show();
	}
}
