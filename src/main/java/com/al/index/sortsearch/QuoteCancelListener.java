/*
 * Handles the dialog button labelled cancel by setting the dialog's mShowing flag to true through
 * reflection.
 */
package com.al.index.sortsearch;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.lang.reflect.Field;

class QuoteCancelListener implements DialogInterface.OnClickListener {
	final QuoteClickListener quoteClick;
	private final AlertDialog dialog;
	QuoteCancelListener(QuoteClickListener quoteClick, AlertDialog dialog) {
		this.quoteClick = quoteClick;
		this.dialog = dialog;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Setting the dialog's mShowing flag back to true lets the button close it
		try {
			// The field is looked up two classes above the dialog's runtime class. If it is not
			// found there, the exception is printed and the flag is left unchanged.
			Field field = this.dialog.getClass().getSuperclass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(this.dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
