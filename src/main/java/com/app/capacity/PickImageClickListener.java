/*
 * Opens a picker for any image type with ACTION_GET_CONTENT. The choice comes back to the
 * activity's onActivityResult under its galleryRequestCode.
 */
package com.app.capacity;

import android.content.Intent;
import android.view.View;

/**
 * 从相册选择产能图片
 */
class PickImageClickListener implements View.OnClickListener {
	final AddCapacityActivity activity;

	PickImageClickListener(AddCapacityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		activity.startActivityForResult(intent, activity.galleryRequestCode);
	}
}
