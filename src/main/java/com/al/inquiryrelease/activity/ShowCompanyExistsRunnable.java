/*
 * Clears the company name field and shows a hint that the company name already exists; it touches
 * views, so it has to run on the UI thread.
 */
package com.al.inquiryrelease.activity;

class ShowCompanyExistsRunnable implements Runnable {
	final PublishInquiryActivity activity;
	ShowCompanyExistsRunnable(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		activity.companyView.setText("");
		activity.companyView.setHint("公司名字已存在！");
	}
}
