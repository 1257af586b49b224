/*
 * Applies the chosen purchase cycle: periodView shows the label after the "采购周期：" prefix and keeps
 * the int code as its tag. Submit sends that code as "isonetime".
 */
package com.al.inquiryrelease.activity;

import android.content.DialogInterface;

class PurchaseTypeSelectListener implements DialogInterface.OnClickListener {
	final PurchaseTypeClickListener parent;
	private final String[] items;
	private final int[] indexes;
	PurchaseTypeSelectListener(PurchaseTypeClickListener parent, String[] items, int[] indexes){
		this.parent=parent;
		this.items=items;
		this.indexes=indexes;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// items and indexes are indexed by the same row, so a code of 1 always goes with the
		// long-term label.
		parent.activity.periodView.setText("采购周期："+items[which]);
		parent.activity.periodView.setTag(indexes[which]);
		dialog.dismiss();
	}
}
