/*
 * Dialog button handler that uses reflection to set a private mShowing flag found two superclass
 * levels above the dialog's runtime class. Any failure to look up or set that flag is only
 * printed.
 */
package com.al.inquiryrelease.adapter;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class DialogShowListener implements DialogInterface.OnClickListener {
	final FeedbackClickListener holder;

	DialogShowListener(FeedbackClickListener feedbackClickListener) {
		this.holder = feedbackClickListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Field field = dialog.getClass().getSuperclass().getSuperclass()
					.getDeclaredField("mShowing");
			field.setAccessible(true);
			// Setting mShowing to true lets the dialog close on this click
			field.set(dialog, true);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
