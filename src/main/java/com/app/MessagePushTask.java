/*
 * Posted to the main screen's handler so an IM message reaches the social tab on the thread that
 * created the screen.
 */
package com.app;

import com.alibaba.fastjson.JSONObject;

/**
 * 把即时消息交给主界面的消息标签（在主线程）
 */
class MessagePushTask implements Runnable {
	final MainActivity activity;
	final JSONObject message;

	MessagePushTask(MainActivity activity, JSONObject message) {
		this.activity = activity;
		this.message = message;
	}

	public void run() {
		activity.pushToSocialTab(message);
	}
}
