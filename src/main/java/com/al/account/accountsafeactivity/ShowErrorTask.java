package com.al.account.accountsafeactivity;

class ShowErrorTask implements Runnable {
	final AccountPasswordFindbackRandomstringActivity activity;

	ShowErrorTask(AccountPasswordFindbackRandomstringActivity a) {
		activity = a;
	}

	public void run() {
		activity.messageHelper.show(activity.errorMessage);
	}

}
