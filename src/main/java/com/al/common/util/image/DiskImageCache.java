package com.al.common.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.app.GoobleService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Images kept on external storage in the folder that 清空缓存图片 clears, one file per URL (named by
 * the URL's last part). When more than MAX_FILES are kept, the oldest are deleted.
 */
public class DiskImageCache {
	private static final int MAX_FILES = 200;
	private final File dir = new File(Environment.getExternalStorageDirectory(), GoobleService.session.appName + "/ImgCach");

	private File fileOf(String url) {
		return new File(dir, url.substring(url.lastIndexOf('/') + 1));
	}

	/** The cached image, or null. A hit is touched so it is evicted last. */
	public Bitmap get(String url) {
		File file = fileOf(url);
		if (!file.exists()) {
			return null;
		}
		file.setLastModified(System.currentTimeMillis());
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	public void put(Bitmap bitmap, String url) {
		FileOutputStream out = null;
		try {
			dir.mkdirs();
			out = new FileOutputStream(fileOf(url));
			bitmap.compress(url.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			out = null;
		} catch (Exception e) {
			e.printStackTrace();
			if (out != null) {
				try {
					out.close();
				} catch (Exception ignored) {
				}
				fileOf(url).delete();
			}
		}
		File[] files = dir.listFiles();
		if (files != null && files.length > MAX_FILES) {
			Arrays.sort(files, new FileTimeComparator(this));
			for (int i = 0; i < files.length - MAX_FILES; i++) {
				files[i].delete();
			}
		}
	}
}
