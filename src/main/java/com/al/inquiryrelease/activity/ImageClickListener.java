/*
 * Click handler that asks the system for any image through a content picker and tags the request
 * with the activity's gallery request code.
 */
package com.al.inquiryrelease.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 从相册选择图片作为附件
 */
class ImageClickListener implements OnClickListener {
	final PublishInquiryActivity activity;

	ImageClickListener(PublishInquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// The result arrives in the activity's onActivityResult with requestCodeGallery, which
		// tells it apart from the activity's other requests.
		activity.startActivityForResult(intent, activity.requestCodeGallery);
	}
}
