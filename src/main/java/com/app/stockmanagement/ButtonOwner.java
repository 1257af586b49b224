/*
 * Waits 500 ms on the calling thread, then posts DelayedButtonClickRunnable to the activity's
 * handler. An interrupt just ends the wait early.
 */
package com.app.stockmanagement;

/**
 * 新增库存时若未选分类，片刻后自动弹出产品名称的选择
 */
class ButtonOwner implements Runnable {
	final AddStockActivity activity;

	ButtonOwner(AddStockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.handler.post(new DelayedButtonClickRunnable(this));
	}
}
