/*
 * Opens the drawer of the task's activity; as a Runnable it can be posted to run later.
 */
package com.app.stockmanagement;

class ShowAttrListRunnable implements Runnable {
	ShowAttrListRunnable(TermLoader showAttrListTask) {
		this.task = showAttrListTask;
	}

	final TermLoader task;

	@Override
	public void run() {
		task.activity.menuDrawer.openMenu(true);
	}
}
