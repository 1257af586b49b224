/*
 * Checks for a newer app build, using the lasttime row of the appvesion table as a millisecond
 * timestamp of the last check. After a 2.5 s pause, it either seeds that row on first run or, once
 * a full day has passed, fetches version info and compares its versionCode with the installed one.
 * Only a newer server version moves the timestamp forward and posts UpdatePromptTask to the
 * activity's handler.
 */
package com.app;

import android.content.pm.PackageInfo;
import android.database.Cursor;

import org.json.JSONObject;

import com.al.common.entity.AppConfig;
import com.al.common.util.http.HttpRequestTask;

class UpdateCheckTask implements Runnable {
	final MainActivity activity;

	UpdateCheckTask(MainActivity a) {
		activity = a;
	}

	public void run() {
		try {
			Thread.sleep(2500);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		Cursor cursor = GoobleService.session.getDatabase().query(
				"select lasttime from appvesion", new String[0]);
		String string;
		// On first run the row is inserted with the current time and no check is made.
		if (cursor.getCount() == 0) {
			GoobleService.session.getDatabase().execute(
					"insert into appvesion(lasttime) values(?)",
					(Object[]) new String[] { System.currentTimeMillis() + "" });
		} else {
			cursor.moveToFirst();
			string = cursor.getString(0);
			// Elapsed whole days, rounded down: 36 hours gives 1 and triggers a check, while 23
			// hours gives 0 and skips it.
			if ((int) ((System.currentTimeMillis() - Long.parseLong(string)) / (1000 * 60 * 60 * 24)) >= 1) {
				// Any failure in the request, JSON parsing or package lookup is printed and leaves
				// the timestamp unchanged.
				try {
					HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl
							+ "android_index/globalvsionInfo.htmls",
							2, null,
							"vesion", 0);
					JSONObject json = task.request().getJSONObject("appinfo");
					PackageInfo info = activity.getPackageManager()
							.getPackageInfo(activity.getPackageName(), 0);

					int version = info.versionCode;
					if (version < json.getInt("versionCode")) {
						GoobleService.session.getDatabase().execute(
								"update appvesion set lasttime=? ",
								(Object[]) new String[] { System.currentTimeMillis() + "" });
						activity.handler.post(new UpdatePromptTask(this));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		cursor.close();

	}

}
