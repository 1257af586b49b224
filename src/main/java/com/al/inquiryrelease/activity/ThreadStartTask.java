/*
 * Runnable that waits half a second and then posts a DelayedClickRunnable through the activity's
 * uiHandler.
 */
package com.al.inquiryrelease.activity;

/**
 * 没有指定分类时，界面打开片刻后自动弹出分类选择
 */
class ThreadStartTask implements Runnable {
	final PublishInquiryActivity activity;

	ThreadStartTask(PublishInquiryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			// An interrupted sleep only logs the error, and the click is still posted.
			e.printStackTrace();
		}
		activity.uiHandler.post(new DelayedClickRunnable(this));
	}
}
