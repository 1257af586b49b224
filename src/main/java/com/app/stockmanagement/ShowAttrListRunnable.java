package com.app.stockmanagement;

/**
 * Opens the menu drawer of the task's activity.
 */
class ShowAttrListRunnable implements Runnable {
	ShowAttrListRunnable(ShowAttrListTask showAttrListTask) {
		this.task = showAttrListTask;
	}

	final ShowAttrListTask task;

	@Override
	public void run() {
		task.activity.menuDrawer.setMenuOpen(true);
	}
}
