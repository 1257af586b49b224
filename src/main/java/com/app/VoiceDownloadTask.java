/*
 * Same download, storage, dispatch and notification as ImageDownloadTask; only the class differs.
 */
package com.app;

import com.alibaba.fastjson.JSONObject;

/**
 * 收到语音消息：与图片相同，下载后保存、分发并通知。
 */
class VoiceDownloadTask extends ImageDownloadTask {
	VoiceDownloadTask(GoobleService service, JSONObject message, Object data) {
		super(service, message, data);
	}
}
