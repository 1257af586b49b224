/*
 * Runs on the activity's handler and asks AppUpdater to check for an update for MainActivity,
 * passing true.
 */
package com.app;

import com.app.common.util.AppUpdater;

class UpdatePromptTask implements Runnable {
	final UpdateCheckTask task;

	UpdatePromptTask(UpdateCheckTask t) {
		task = t;
	}

	public void run() {
		AppUpdater.getInstance().checkUpdate(task.activity, true);
	}

}
