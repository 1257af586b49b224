/*
 * Thin wrappers over BitmapFactory, Bitmap.compress and Commons IO for moving image data between
 * bitmaps, byte arrays, streams and files.
 */
package com.al.common.util.http2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Image bytes to and from bitmaps, files and streams.
 */
public class ImageUtils {

	public static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG has no alpha channel, so transparent areas lose their transparency, unlike
		// ImageUploader.bitmapToPng.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	public static Bitmap decodeBitmap(InputStream in) {
		// Gives null when the stream does not hold a decodable image, and leaves the stream open
		// for the caller.
		return BitmapFactory.decodeStream(in);
	}

	public static Bitmap bytesToBitmap(InputStream in) {
		return decodeBitmap(in);
	}

	public static byte[] readAllBytes(InputStream in) throws IOException {
		try {
			return IOUtils.toByteArray(in);
		} finally {
			// Unlike decodeBitmap, this closes the stream even when reading fails, so the caller
			// must not reuse it.
			in.close();
		}
	}

	public static byte[] readFileBytes(String path) throws IOException {
		return FileUtils.readFileToByteArray(new File(path));
	}

	public static void copyStreamToFile(InputStream in, File file) throws IOException {
		FileUtils.copyInputStreamToFile(in, file);
	}
}
