/*
 * Waits half a second on the thread that runs it, then posts DelayedClickRunnable to the
 * activity's handler.
 */
package com.app.capacity;

/**
 * 发布产能时若未选分类，片刻后自动弹出分类选择
 */
class ActivityHolder implements Runnable {
	final AddCapacityActivity activity;

	ActivityHolder(AddCapacityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.post(new DelayedClickRunnable(this));
	}
}
