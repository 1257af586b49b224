/*
 * Handles the cancel button of the quantity dialog that QuantityClickListener builds. It copies
 * the clicked quantity label's text back into the dialog's edit field, so changes made with the
 * plus and minus buttons are dropped.
 */
package com.al.index.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * This is 数量取消点击
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
	final QuantityClickListener parent;
	private final EditText input;
	private final View source;

	CancelDialogListener(QuantityClickListener parent, EditText input, View source) {
		this.parent = parent;
		this.input = input;
		this.source = source;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消时恢复原数量
		input.setText( ((TextView) source).getText());
	}
}
