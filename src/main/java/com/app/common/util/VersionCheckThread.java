/*
 * Fetches the latest version info over HTTP on a worker thread and posts it to the reply handler
 * as a CodeLabel, with what set to 1.
 */
package com.app.common.util;

import android.os.Handler;
import android.os.Message;

import com.al.common.entity.AppConfig;
import com.al.common.entity.CodeLabel;
import com.al.common.util.http.HttpRequestTask;

import org.json.JSONObject;

class VersionCheckThread extends Thread {
	final AppUpdater updater;
	private final Handler replyHandler;

	VersionCheckThread(AppUpdater _updater, Handler _replyHandler) {

		updater = _updater;
		replyHandler = _replyHandler;
	}

	@Override
	public void run() {
		Message msg = new Message();
		try {
			HttpRequestTask task = new HttpRequestTask(AppConfig.baseUrl
					+ "android_index/globalvsionInfo.htmls",
					2, null, "vesion", 0);

			JSONObject returnObj = task.request();
			JSONObject appinfo = returnObj.getJSONObject("appinfo");
			// The JSON fields map as info to description, url to code, versionCode to id and
			// versionName to label.
			CodeLabel version = new CodeLabel();
			version.setDescription(appinfo.getString("info"));
			version.setCode(appinfo.getString("url"));
			version.setId(appinfo.getInt("versionCode"));
			version.setLabel(appinfo.getString("versionName"));
			
			msg.what = 1;
			msg.obj = version;
		} catch (Exception e) {
			// On any failure what stays 0 and obj stays null, and the message is still sent, so
			// the handler always gets a reply.
			e.printStackTrace();
		}
		// 回复信息到指定地址
		replyHandler.sendMessage(msg);
	}

}
