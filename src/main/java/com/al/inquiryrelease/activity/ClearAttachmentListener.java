/*
 * Runs when the delete entry in the attachment dialog is chosen: it blanks the long-pressed image,
 * marks its slot unselected and clears the file name shown for it.
 */
package com.al.inquiryrelease.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ClearAttachmentListener implements DialogInterface.OnClickListener {
	final AttachmentLongClickListener parent;
	private final View view;
	ClearAttachmentListener(AttachmentLongClickListener parent, View v){
		this.parent=parent;
		this.view=v;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The view must be an ImageView whose tag parses as an int slot index; tag "1" clears
		// fileSelected[1] and fileNameViews[1], and a non-numeric tag throws
		// NumberFormatException.
		ImageView image = (ImageView) view;
		image.setImageBitmap(null);
		parent.activity.fileSelected[Integer.parseInt(image.getTag().toString())]=false;
		TextView filePathView = parent.activity.fileNameViews[Integer.parseInt(image.getTag().toString())];
		filePathView.setText("");
	}
}
