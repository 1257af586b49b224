package com.al.common.util.upload;

/**
 * Gets the server's reply to an UploadTask (null when the upload failed).
 */
public interface ResultCallback {
	void onResult(String result);
}
