/*
 * Receives the download worker's messages on the handler's thread and updates the progress dialog:
 * 0 reports a storage failure, 1 refreshes the bar and size text, 2 closes the dialog and
 * installs.
 */
package com.app.common.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler extends Handler {
	final AppUpdater updater;

	UpdateHandler(AppUpdater _updater) {
		updater = _updater;
	}

	/**
	 * 响应下载进度更新
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:// 更新不到apk文件，SD卡没有挂载或其它情况
			updater.downloadDialog.dismiss();
			Toast.makeText(updater.context.getApplicationContext(),
					"无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
			break;
		case 1:// 更新进度条

			updater.progressBar.setProgress(updater.progress);
			// Reads the values the worker wrote just before sending, such as "0.50MB/2.00MB".
			updater.progressText.setText(updater.downloadedText + "/"
					+ updater.totalSizeText);
			break;
		case 2:
			updater.downloadDialog.dismiss();
			updater.installApk();
			break;
		default:
			break;
		}
	}
}
