/*
 * Enum singleton that queries MediaStore for external images in one bucket and returns their file
 * paths, newest first.
 */
package com.app.common.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;

import java.io.File;
import java.util.Locale;

public enum MediaUtil {

	mediaUtil;

	public static MediaUtil getInstance() {
		return mediaUtil;
	}

	// 调用系统方法得到sdcard即照片位置
	public String[] getImagePaths(Context context, String paths) {

		String[] imagePath = null;
		String CAMERA_IMAGE_BUCKET_NAME = new File(
				Environment.getExternalStorageDirectory(), "").toString();

		try {
			// The bucket id is matched as the string form of the lowercased path's hashCode, the
			// form MediaStore uses for bucket ids.
			String bucketId = String.valueOf(CAMERA_IMAGE_BUCKET_NAME
					.toLowerCase(Locale.getDefault()).hashCode());
			String[] projection = { ImageColumns._ID, ImageColumns.DATA,
					ImageColumns.ORIENTATION };

			String selection = ImageColumns.BUCKET_ID
					+ String.format("= '%s'", bucketId);
			System.out.println(selection);
			Cursor cursor = MediaStore.Images.Media.query(context
					.getContentResolver(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
					selection, ImageColumns.DATE_ADDED + " desc");

			try {
				int i = 0;
				// The array is sized from the row count; column 1 is DATA, the file path.
				imagePath = new String[cursor.getCount()];
				while (cursor.moveToNext()) {
					imagePath[i] = cursor.getString(1);

					System.out.println("$$$$$$$$$$$$$$$$$$" + imagePath[i]);
					i++;
				}
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			imagePath = null;
		}
		return imagePath;
	}
}
