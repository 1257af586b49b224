/*
 * Shows a long toast on the detail screen's application context telling the user the company name
 * is a duplicate.
 */
package com.al.index.sortsearch;

import android.widget.Toast;

class DuplicateCompanyToast implements Runnable {
	final InquiryDetailActivity activity;
	DuplicateCompanyToast(InquiryDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(), "公司名字重复！", Toast.LENGTH_LONG).show();
	}
}
