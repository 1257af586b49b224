package com.al.membercenter.activity;

import android.widget.Toast;

/**
 * Shows message as a toast. 0 is Toast.LENGTH_SHORT.
 */
class ViewToastRunnable implements Runnable {
	final CompanyCertificatesViewActivity activity;

	ViewToastRunnable(CompanyCertificatesViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(this.activity.getApplicationContext(),
				this.activity.message, 0).show();
	}
}
