/*
 * Opens the file picker screen for the publish activity, so the chosen file comes back to the
 * activity's onActivityResult under request code 33.
 */
package com.al.inquiryrelease.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.al.widget.fileselect.FileSelectorActivity;

class AttachFileClickListener implements OnClickListener {
	final PublishInquiryActivity activity;
	AttachFileClickListener(PublishInquiryActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, FileSelectorActivity.class);
		activity.startActivityForResult(i, 33);
	}
}
