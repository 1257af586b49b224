package com.al.im.newim;

import com.alibaba.fastjson.JSON;

class ReOpenTask implements Runnable {

	final IMEngine engine;

	private final String message;

	ReOpenTask(IMEngine engine, Object message) {
		this.engine = engine;
		// Converted now, as the sender may change the object once sendMesg returns.
		this.message = JSON.toJSON(message).toString();// 直接将实体类的数据转换为json数据表格string方式传递给服务器
	}

	@Override
	public void run() {
		engine.reOpenTcp(message);
	}
}
