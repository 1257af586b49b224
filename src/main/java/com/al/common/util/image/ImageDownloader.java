package com.al.common.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image over HTTP.
 */
public class ImageDownloader {

	/** The decoded image, or null when it can't be fetched or decoded. */
	public static Bitmap download(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(6000);
			conn.setDoInput(true);
			try {
				conn.connect();
				InputStream in = conn.getInputStream();
				try {
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					return bitmap;
				} finally {
					in.close();
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
