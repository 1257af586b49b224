/*
 * Runnable that resets currentPage to 0 and reloads quotes, so the list restarts from its first
 * page.
 */
package com.al.inquiryrelease.activity;

class QuoteRefreshTask implements Runnable {

	@Override
	public void run() {
		handler.activity.currentPage = 0;
		handler.activity.loadQuotes("getquotelist");
	}

	QuoteRefreshTask(QuotePtrHandler handler) {
		super();
		this.handler = handler;
	}

	final QuotePtrHandler handler;
}
