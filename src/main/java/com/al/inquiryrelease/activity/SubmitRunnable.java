/*
 * Starts a SaveInquiryTask for the activity with one empty-string argument, the same save
 * SubmitClickListener starts when the company row is hidden.
 */
package com.al.inquiryrelease.activity;

class SubmitRunnable implements Runnable {
	final PublishInquiryActivity activity;
	SubmitRunnable(PublishInquiryActivity activity){
		this.activity=activity;
	}
	public void run() {//重复代码
		SaveInquiryTask task;
		task = new SaveInquiryTask(activity);
		task.execute(new String[] { "" });
	}
}
