/*
 * Opens the company photo album screen with extra "flag" set to 1, so its result returns to the
 * activity under request code 23.
 */
package com.app.stockmanagement;

import android.content.Intent;
import android.view.View;

import com.al.com_photo_album.activity.CompanyPhotoAlbumActivity;

class PhotoAlbumClickListener implements View.OnClickListener {
	final AddStockActivity activity;

	PhotoAlbumClickListener(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CompanyPhotoAlbumActivity.class);
		intent.putExtra("flag", 1);
		activity.startActivityForResult(intent, 23);
	}
}
