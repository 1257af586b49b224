package com.app.common.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.al.social.util.StorageUtil;

import java.io.File;

/**
 * Intents that open a file with an app for its type. The path is a local file, or the server path
 * of an attachment DownloadFileTask saved in the download folder under its last part.
 */
public class FileIntentFactory {

	public static Intent createIntent(String path) {
		File file = new File(path);
		if (!file.exists()) {
			file = new File(StorageUtil.getDownloadPath() + path.substring(path.lastIndexOf('/') + 1));
		}
		String name = file.getName();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		return intent;
	}

	public static Intent createOpenIntent(String path) {
		return createIntent(path);
	}
}
