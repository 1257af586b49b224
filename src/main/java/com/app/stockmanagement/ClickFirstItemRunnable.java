/*
 * Simulates a tap on the first menu entry, firing the list's item click listener for position 0
 * with id 0.
 */
package com.app.stockmanagement;

class ClickFirstItemRunnable implements Runnable {
	ClickFirstItemRunnable(LoadSellProductsTask loadSellProductsTask) {
		this.task = loadSellProductsTask;
	}

	final LoadSellProductsTask task;

	@Override
	public void run() {
		task.activity.menuList.performItemClick(task.activity.menuList.getChildAt(0), 0, 0);
	}
}
