package com.al.social.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its files on external storage.
 */
public class StorageUtil {

	/** The external storage root, without a trailing "/". */
	public static String getStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The download folder on external storage ("27al/download/"), made if missing, ending with "/". */
	public static String getDownloadPath() {
		File dir = new File(Environment.getExternalStorageDirectory(), "27al/download");
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}
}
