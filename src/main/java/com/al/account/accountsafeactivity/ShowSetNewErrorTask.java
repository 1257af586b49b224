package com.al.account.accountsafeactivity;

class ShowSetNewErrorTask implements Runnable {
	final AccountPasswordFindbackSetnewActivity activity;

	ShowSetNewErrorTask(AccountPasswordFindbackSetnewActivity a) {
		activity = a;
	}

	public void run() {
		activity.messageHelper.show(activity.errorMessage);
	}

}
