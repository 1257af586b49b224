/*
 * Sleeps 500 ms on the calling thread, then runs ShowAttrListRunnable on the activity's UI thread.
 */
package com.app.stockmanagement;

/**
 * 界面打开片刻后展开左侧的分类菜单
 */
class TermLoader implements Runnable {
	final StockAttrSetActivity activity;

	TermLoader(StockAttrSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new ShowAttrListRunnable(this));
	}
}
