package com.app.common.util;

import android.os.Environment;

import java.io.File;

/**
 * Paths of the app's files on external storage, under "27al/" (cached files under "27al/cache/");
 * the file's folder is made if missing.
 */
public class FileUtil {

	public static String getPath(String name) {
		return path("27al/" + name);
	}

	public static String getCachePath(String name) {
		return path("27al/cache/" + name);
	}

	private static String path(String name) {
		File file = new File(Environment.getExternalStorageDirectory(), name);
		file.getParentFile().mkdirs();
		return file.getAbsolutePath();
	}
}
