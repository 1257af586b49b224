/*
 * Opens the new-password screen with request code 1, passing the stored username and userid under
 * the extra keys that screen reads. Confirm is made unclickable first, so a second tap does
 * nothing.
 */
package com.al.account.accountsafeactivity;

import android.content.Intent;
import android.os.Bundle;

class GoToSetNewTask implements Runnable {
	final AccountPasswordFindbackRandomstringActivity activity;

	GoToSetNewTask(AccountPasswordFindbackRandomstringActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.confirmButton.setClickable(false);
		Bundle bundle = new Bundle();
		bundle.putString("username", activity.username);
		bundle.putInt("userid", activity.userId);
		Intent intent = new Intent();
		intent.setClass(activity, AccountPasswordFindbackSetnewActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 1);
	}

}
