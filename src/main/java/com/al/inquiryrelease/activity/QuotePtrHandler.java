/*
 * Pull-to-refresh handler for the quote list: a pull is allowed only when the library's default
 * check says the content can be pulled down. A started refresh posts QuoteRefreshTask on the
 * refresh layout to reload from page 0.
 */
package com.al.inquiryrelease.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class QuotePtrHandler implements PtrHandler {

	@Override
	public void onRefreshBegin(PtrFrameLayout frame) {
		activity.refreshLayout.post(new QuoteRefreshTask(this));
	}

	@Override
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
		return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
	}

	QuotePtrHandler(InquiryReleaseQuoteActivity activity) {
		super();
		this.activity = activity;
	}

	final InquiryReleaseQuoteActivity activity;
}
