/*
 * Downloads the update APK on a worker thread into external storage, writing to a .tmp file and
 * renaming it to .apk when the stream ends. Progress and outcome go to the updater's handler as
 * messages 0 (no usable path), 1 (progress) and 2 (finished); an already downloaded file is
 * installed directly. The updater's cancelled flag stops the loop between chunks.
 */
package com.app.common.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {

	final AppUpdater updater;

	DownloadTask(AppUpdater _updater) {

		updater = _updater;
	}

	@Override
	public void run() {
		try {

			String apkFile = "CnalApp_" + updater.versionInfo.getLabel()
					+ ".apk";
			String tmpFile = "CnalApp_" + updater.versionInfo.getLabel()
					+ ".tmp";
			String status = Environment.getExternalStorageState();
			// 判断SD卡是否准备好
			if (status.equals(Environment.MEDIA_MOUNTED)) {
				updater.updateDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/"
						+ "27al"
						+ "/Update/";
				File updateDir = new File(updater.updateDir);
				if (!updateDir.exists())
					updateDir.mkdirs();
				// Both paths must resolve inside the update folder; a version label containing
				// segments such as "../" fails this check, and then both paths are nulled.
				if (isInside(updateDir, new File(updateDir, apkFile))
						&& isInside(updateDir, new File(updateDir, tmpFile))) {
					updater.apkPath = updater.updateDir + apkFile;// 存放更新文件的路径
					updater.tmpPath = updater.updateDir + tmpFile;// 存放更新文件的临时文件路径
				} else {
					updater.apkPath = null;
					updater.tmpPath = null;
				}
			}
			// 有更新文件路径时
			if (updater.apkPath != null && updater.apkPath != "") {
				File apkfile = new File(updater.apkPath);

				if (!apkfile.exists()) {// 没有下载过该版本更新文件
					File tmpfile = new File(updater.tmpPath);
					// Opening the stream truncates any partial .tmp from an earlier cancelled run,
					// so a download always restarts from zero.
					FileOutputStream fos = new FileOutputStream(tmpfile);
					InputStream is = null;
					try {
					URL url = new URL(updater.url);
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					is = conn.getInputStream();
					DecimalFormat df = new DecimalFormat("0.00");
					// Shown in megabytes with two decimals: 2,097,152 bytes gives "2.00MB".
					updater.totalSizeText = df.format((float) length / 1024
							/ 1024)
							+ "MB";

					int download_count = 0;
					int count = 0;

					byte[] buffer = new byte[1024];

					while (true) {

						count = is.read(buffer);
						if (count > 0)
							download_count += count;
						updater.downloadedText = df
								.format((float) download_count / 1024 / 1024)
								+ "MB";

						// Percentage of the reported length: 524,288 of 2,097,152 bytes gives 25.
						updater.progress = (int) (((float) download_count / length) * 100);

						// Sent after every read, including the final empty one, so the bar shows
						// the last total.
						updater.handler.sendEmptyMessage(1);
						if (count > 0) {
							fos.write(buffer, 0, count);
						} else {
							// 重命名临时文件
							if (tmpfile.renameTo(apkfile)) {
								updater.handler.sendEmptyMessage(2);
							}
							break;
						}
						if (updater.cancelled)
							break;

					}
					} finally {
						try {
							fos.close();
						} finally {
							if (is != null)
								is.close();
						}
					}

				} else {
					updater.downloadDialog.dismiss();
					updater.installApk();
				}
			} else {
				updater.handler.sendEmptyMessage(0);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static boolean isInside(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath() + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}

}
