/*
 * Shows a single-choice dialog between single-batch and long-term purchase with the first
 * preselected. PurchaseTypeSelectListener stores the choice in periodView.
 */
package com.al.inquiryrelease.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.al.index.Dialog.DialogBuilder;

class PurchaseTypeClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	PurchaseTypeClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		final String[] items = new String[]{"单批采购","长期采购"};
		// Codes equal positions: 0 for single batch and 1 for long term.
		final int[] indexes = new int[]{0,1};
		new DialogBuilder(activity)
			.setSingleChoiceItems(items, 0, new PurchaseTypeSelectListener(this,items,indexes))
			.setTitle("开放度").show();
	}
}
