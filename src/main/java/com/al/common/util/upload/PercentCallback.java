package com.al.common.util.upload;

/**
 * Told how much of an UploadTask's file is sent, in percent.
 */
public interface PercentCallback {
	void onPercent(Integer percent);
}
