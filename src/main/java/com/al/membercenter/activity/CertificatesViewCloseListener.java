/*
 * Closes the given CompanyCertificatesViewActivity whenever the view this listener is set on is
 * clicked.
 */
package com.al.membercenter.activity;

import android.view.View;

class CertificatesViewCloseListener implements View.OnClickListener {

	final CompanyCertificatesViewActivity activity;

	CertificatesViewCloseListener(CompanyCertificatesViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
