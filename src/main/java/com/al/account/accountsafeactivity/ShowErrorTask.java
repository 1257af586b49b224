/*
 * Shows the activity's current errorMessage as a toast; update sets errorMessage just before
 * posting this task.
 */
package com.al.account.accountsafeactivity;

class ShowErrorTask implements Runnable {
	final AccountPasswordFindbackRandomstringActivity activity;

	ShowErrorTask(AccountPasswordFindbackRandomstringActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.messageHelper.show(activity.errorMessage);
	}

}
