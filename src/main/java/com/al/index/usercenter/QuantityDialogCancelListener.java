/*
 * Runs when the quantity dialog is cancelled and copies the text of the view that opened the
 * dialog back into the quantity field.
 */
package com.al.index.usercenter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class QuantityDialogCancelListener implements DialogInterface.OnClickListener {
	final PurchaseQuantityClickListener parent;
	private final EditText input;
	private final View source;

	QuantityDialogCancelListener(PurchaseQuantityClickListener parent,
			EditText input, View source) {
		super();
		this.parent = parent;
		this.input = input;
		this.source = source;
	}

	public void onClick(DialogInterface dialog, int which) {
		// source must be a TextView, since it is cast without a check.
		input.setText(((TextView) source).getText());
	}
}
