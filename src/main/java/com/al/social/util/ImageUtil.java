/*
 * Bitmap helpers: extractThumbnail centers and scales a bitmap to an exact size, and decodeScaled
 * decodes a file with a sample size so that its larger side comes near a target length.
 */
package com.al.social.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

public final class ImageUtil {

	public static Bitmap extractThumbnail(Bitmap bitmap, int width, int height) {
		return ThumbnailUtils.extractThumbnail(bitmap, width, height);
	}

	/**
	 * The file is decoded twice, first for bounds only and then for real. Scale is the larger side
	 * divided by scaleSize, so 1440x1080 with 240 gives 6. If both sides are below scaleSize,
	 * scale stays 1. scaleSize must be positive, or the division throws.
	 */
	public static Bitmap decodeScaled(String path, int scaleSize) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, o);

		int width_tmp = o.outWidth, height_tmp = o.outHeight;
		int scale = 1;
		if (scaleSize > width_tmp && scaleSize > height_tmp) {
			o.outHeight = height_tmp;
			o.outWidth = width_tmp;
		} else {
			if (width_tmp / scaleSize > height_tmp / scaleSize) {

				scale = width_tmp / scaleSize;
			} else {
				scale = height_tmp / scaleSize;
			}
			o.inSampleSize = scale;
			o.outHeight = width_tmp / scaleSize > height_tmp / scaleSize ? height_tmp / scale
					: height_tmp / scale;
			o.outWidth = width_tmp / scaleSize > height_tmp / scaleSize ? width_tmp
					/ scale : width_tmp / scale;
		}

		o.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, o);
		return bitmap;
	}

}
