/*
 * Sends a quote built from the inquiry id in the activity's params and the product id, unit price
 * and freight strings stored on the activity.
 */
package com.al.index.sortsearch;

class SendQuoteRunner implements Runnable {
	final InquiryDetailActivity activity;
	SendQuoteRunner(InquiryDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		new SendQuoteTask(activity).execute(new String[] {
				(String) activity.params.get("inquiryId"),
				activity.comInfo,
				activity.comName,
				activity.comId});
	}
}
