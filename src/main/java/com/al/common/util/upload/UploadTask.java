/*
 * Reads the whole file into memory on the background thread and posts it through
 * ImageUploader.send, passing itself so send's chunk loop can call onWritten. onWritten feeds
 * publishProgress, and AsyncTask delivers each value to onProgressUpdate on the main thread, where
 * the reply or null also reaches onPostExecute. The params map is sent as the form fields
 * unchanged, with no userId added. Callbacks set after execute may miss reports already delivered.
 */
package com.al.common.util.upload;

import com.al.common.util.http2.ImageUploader;

import android.os.AsyncTask;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

/**
 * Uploads one file with its fields as multipart/form-data in the background, reporting the
 * percentage sent and then the reply text.
 */
public class UploadTask extends AsyncTask<Object, Integer, String> {
	private final String url;
	private final File file;
	private final Map params;
	private PercentCallback percentCallback;
	private ResultCallback resultCallback;

	public UploadTask(String url, File file, Map params) {
		this.url = url;
		this.file = file;
		// send iterates the fields, so a null map is replaced by an empty one.
		this.params = params == null ? new HashMap() : params;
	}

	public void setPercentCallback(PercentCallback callback) {
		this.percentCallback = callback;
	}

	public void setResultCallback(ResultCallback callback) {
		this.resultCallback = callback;
	}

	/** Called by ImageUploader.send as the file goes out. */
	public void onWritten(int percent) {
		// Called on the background thread; publishProgress hands the value over to the main
		// thread.
		publishProgress(Integer.valueOf(percent));
	}

	@Override
	protected String doInBackground(Object... none) {
		try {
			// Any failure, reading the file or sending it, becomes a null result passed to the
			// result callback.
			return ImageUploader.send(url, params, file.getName(), FileUtils.readFileToByteArray(file), this);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (percentCallback != null) {
			percentCallback.onPercent(values[0]);
		}
	}

	@Override
	protected void onPostExecute(String result) {
		if (resultCallback != null) {
			resultCallback.onResult(result);
		}
	}
}
