/*
 * Handles a received file message off the main thread. It reads the server path from the message's
 * info JSON, downloads that path plus ".tmp" from the file host into the im_file folder under the
 * app's external folder, and points info at the local copy. Whatever the download's outcome, the
 * message is then stored in chatmesg and dispatched with data to messageNotifier's observers. It
 * is also shown as a notification when auto refresh is on.
 */
package com.app;

import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 收到图片消息：把文件下载到本地，再像文字消息一样保存、分发并通知。
 */
class ImageDownloadTask implements Runnable {
	final GoobleService service;
	final JSONObject message;
	final Object data;

	ImageDownloadTask(GoobleService service, JSONObject message, Object data) {
		this.service = service;
		this.message = message;
		this.data = data;
	}

	public void run() {
		try {
			JSONObject info = JSON.parseObject(message.getString("info"));
			String path = info.getString("path");
			// The local name is only the last part of the server path, so two messages with the
			// same file name write to one file.
			File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
					+ GoobleService.session.externalAppFolder + "/im_file/" + new File(path).getName());
			HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("app.filesHost", "http://files.example/")
					+ path + ".tmp").openConnection();
			try {
				InputStream input = conn.getInputStream();
				try {
					file.getParentFile().mkdirs();
					FileOutputStream out = new FileOutputStream(file);
					try {
						byte[] buf = new byte[8192];
						for (int n; (n = input.read(buf)) > 0;) {
							out.write(buf, 0, n);
						}
					} finally {
						out.close();
					}
				} finally {
					input.close();
				}
			} finally {
				conn.disconnect();
			}
			info.put("path", file.getAbsolutePath());
			info.put("isload", "1");
			// A picture's row holds its file's path, as the chat list and the picture popup read it; a clip's row its json.
			message.put("info", message.getIntValue("childType") == 3 ? file.getAbsolutePath() : info.toJSONString());
		} catch (Exception e) {
			// On any failure, such as missing info, no connection or a write error, the message
			// keeps its original info and is still saved and dispatched below.
			e.printStackTrace();
		}
		// Only a message whose sendId equals the session's push count is stored with state 1; any
		// other gets 0.
		String state = message.getIntValue("sendId") == GoobleService.session.getPushCount() ? "1" : "0";
		GoobleService.session.getDatabase().execute(
				"insert into chatmesg(account,other,state,sort,json) values(?,?,?,?,?)",
				new String[] { GoobleService.session.getUserInfo().getAccount(), message.getString("sendAccount"), state,
						message.getString("type"), message.toString() });
		GoobleService.messageNotifier.dispatch(data);
		if (GoobleService.session.isAutoRefresh()) {
			service.showChatNotification(message);
		}
	}
}
