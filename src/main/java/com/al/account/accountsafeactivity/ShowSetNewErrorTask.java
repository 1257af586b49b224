/*
 * Shows the new-password screen's errorMessage as a toast; update sets it immediately before
 * posting this task to the handler.
 */
package com.al.account.accountsafeactivity;

class ShowSetNewErrorTask implements Runnable {
	final AccountPasswordFindbackSetnewActivity activity;

	ShowSetNewErrorTask(AccountPasswordFindbackSetnewActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.messageHelper.show(activity.errorMessage);
	}

}
